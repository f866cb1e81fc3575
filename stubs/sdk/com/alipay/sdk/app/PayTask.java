/*
 * Stand-in for the Alipay SDK's PayTask. No Alipay service runs here: pay() answers that the order was not
 * paid (resultStatus 4000). The answer is a plain field so that a test can give another one.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public static String answer = "resultStatus={4000};memo={订单支付失败};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		return answer;
	}

}
