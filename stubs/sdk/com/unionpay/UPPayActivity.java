/*
 * Stand-in for the UnionPay plugin's pay screen. It can't reach UnionPay, so it hands back pay_result "fail"
 * and closes when tapped.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class UPPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		text.setText("银联支付（替代页面）：订单 " + getIntent().getStringExtra("tn") + " 未支付，点击返回");
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(text);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
	}

}
