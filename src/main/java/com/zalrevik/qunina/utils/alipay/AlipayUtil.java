/*
 * Builds the Alipay mobile order string and signs it. getOrderInfo quotes each parameter as
 * key="value" and joins them with &. sign makes a Base64 SHA1-with-RSA signature of that string
 * from the PKCS#8 key in RSA_PRIVATE. getSignType gives the matching sign_type parameter. Any
 * exception while signing yields an empty string instead of being thrown.
 */
package com.zalrevik.qunina.utils.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单信息与签名
 */
public class AlipayUtil {

	public static final String PARTNER = "YOUR_ALIPAY_PARTNER";

	public static final String SELLER = "YOUR_ALIPAY_SELLER";

	public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE";

	public static final String NOTIFY_URL = "YOUR_ALIPAY_NOTIFY_URL";

	public static String getOrderInfo(String subject, String body, String price, String outTradeNo) {
		// Values go in as passed, between the quotes; for example, price "0.01" becomes
		// total_fee="0.01".
		return "partner=\"" + PARTNER + "\"" + "&seller_id=\"" + SELLER + "\"" + "&out_trade_no=\"" + outTradeNo + "\""
				+ "&subject=\"" + subject + "\"" + "&body=\"" + body + "\"" + "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + NOTIFY_URL + "\"" + "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"" + "&it_b_pay=\"30m\"";
	}

	/**
	 * RSA 签名；商户私钥不可用时返回空串
	 */
	public static String sign(String content) {
		try {
			// The key text is Base64-decoded into PKCS#8 bytes before KeyFactory builds the
			// private key from them.
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 signature on a single line with no line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
