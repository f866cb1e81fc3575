/*
 * Menu screen with a back button and two rows. onCreate binds them through ButterKnife and routes
 * all three clicks to onClick. onClick then, by view id, closes the screen, opens Umeng's feedback
 * screen through FeedbackAgent, or starts AboutUsActivity.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;
import com.umeng.fb.FeedbackAgent;

/**
 * 更多选项
 */
public class MoreListActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.moreLay1)
	RelativeLayout moreLayout1;
	@InjectView(R.id.moreLay2)
	RelativeLayout moreLayout2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_list);
		// Must follow setContentView so the lookups find this layout's views; the listeners below
		// need the bound fields.
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		moreLayout1.setOnClickListener(this);
		moreLayout2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.nav_btn){
			finish();
		}else if(v.getId()==R.id.moreLay1){
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
		}else if(v.getId()==R.id.moreLay2){
			Intent intent=new Intent(this, AboutUsActivity.class);
			startActivity(intent);
		}
	}
}
