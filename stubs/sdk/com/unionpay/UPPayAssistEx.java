/*
 * Stand-in for the UnionPay payment plugin. No UnionPay service runs here: startPay() opens the stand-in's
 * own pay screen, UPPayActivity, for a result, and that screen answers pay_result "fail".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

	public static final int REQUEST_CODE = 10;

	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(activity, UPPayActivity.class);
		intent.putExtra("tn", orderInfo);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}

	public static void installUPPayPlugin(Context context) {
	}

}
