/*
 * Stand-in for the Umeng feedback SDK's conversation screen. Umeng's feedback service can't be had here,
 * so the screen only says so.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FeedbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		text.setText("意见反馈（友盟反馈服务的替代页面，此处无法连接该服务）");
		setContentView(text);
	}

}
