/*
 * Prepares WeChat Pay requests. genProductArgs builds the unified-order XML with a fresh nonce and
 * a signature over all its other fields. decodeXml turns a flat XML reply into a map from tag to
 * text. genPayReq takes a prepay id and fills a PayReq for the WeChat SDK, signing its six fields.
 * Both signatures come from genSign, which joins its parameters in map order. Callers therefore
 * pass TreeMaps, so the keys are in sorted order.
 */
package com.zalrevik.qunina.utils.weixinpay;

import android.util.Xml;

import com.zalrevik.qunina.utils.EncryptUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付：统一下单参数、返回结果解析和调起支付请求
 */
public class WeixinPayUtil {

	public static final String APP_ID = "YOUR_WX_APP_ID";

	public static final String MCH_ID = "YOUR_WX_MCH_ID";

	public static final String API_KEY = "YOUR_WX_API_KEY";

	public static final String NOTIFY_URL = "YOUR_WX_NOTIFY_URL";

	public static String genProductArgs(String body, String outTradeNo, String totalFee) {
		// The TreeMap keeps the keys sorted, which fixes the order of both the signed string and
		// the XML elements.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", APP_ID);
		params.put("body", body);
		params.put("mch_id", MCH_ID);
		params.put("nonce_str", genNonceStr());
		params.put("notify_url", NOTIFY_URL);
		params.put("out_trade_no", outTradeNo);
		params.put("spbill_create_ip", "127.0.0.1");
		params.put("total_fee", totalFee);
		params.put("trade_type", "APP");
		// sign is put in only after genSign has read the map, so it is not part of its own input.
		// In key order it lands between out_trade_no and spbill_create_ip.
		params.put("sign", genSign(params));
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Each entry becomes one element; for example, total_fee=100 gives
			// <total_fee>100</total_fee>.
			xml.append("<").append(entry.getKey()).append(">").append(entry.getValue()).append("</")
					.append(entry.getKey()).append(">");
		}
		return xml.append("</xml>").toString();
	}

	/**
	 * 解析统一下单返回的 xml，内容为空或出错时返回空 Map
	 */
	public static Map<String, String> decodeXml(String content) {
		Map<String, String> xml = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// The root <xml> element is skipped so that only its children become entries.
				// nextText reads a child's text and moves on to its end tag.
				if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
					xml.put(parser.getName(), parser.nextText());
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	public static PayReq genPayReq(String prepayId) {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		// Seconds since the epoch as a string; for example, 1700000000123 ms gives "1700000000".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// The signed keys are lowercase and have no underscores, unlike the PayReq field names.
		// They cover all six request fields other than sign.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", req.appId);
		params.put("noncestr", req.nonceStr);
		params.put("package", req.packageValue);
		params.put("partnerid", req.partnerId);
		params.put("prepayid", req.prepayId);
		params.put("timestamp", req.timeStamp);
		req.sign = genSign(params);
		return req;
	}

	private static String genNonceStr() {
		// The nonce is a random UUID passed through EncryptUtil.encryptMD5, so each call gives a
		// new value.
		return EncryptUtil.encryptMD5(UUID.randomUUID().toString());
	}

	/**
	 * 参数按名称排序后拼接商户密钥，MD5 后转大写
	 */
	private static String genSign(Map<String, String> sortedParams) {
		// Worked example: {a=1, b=2} builds "a=1&b=2&key=" followed by API_KEY, and the result is
		// then hashed and uppercased.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		sb.append("key=").append(API_KEY);
		return EncryptUtil.encryptMD5(sb.toString()).toUpperCase();
	}

}
