/*
 * Shows two rows that open the change-password and change-phone screens, plus a back button.
 * onCreate binds the views and registers this activity as the single click listener for all three,
 * and onClick routes each click by view id.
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

public class PersonalActivity extends BaseActivity implements View.OnClickListener
{    
    @InjectView(R.id.nav_btn)
    Button navButton;
    
    @InjectView(R.id.lay1)
    RelativeLayout layout1;
    
    @InjectView(R.id.lay2)
    RelativeLayout layout2;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.personal_activity);
        ButterKnife.inject(this);
        
        navButton.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
    }

	@Override
	public void onClick(View v)
	{
		// The back button closes the screen; the remaining clicks lead to a screen chosen by row.
		if( v.getId() == R.id.nav_btn){
			this.finish();
		}else{
			// The target class is set only for lay1 or lay2. Only these two rows and the back
			// button are registered as listeners, so every click that reaches this branch has a
			// target.
			Intent intent = new Intent();
			if( v.getId() == R.id.lay1){
				intent.setClass(this, ModifyPasswordActivity.class);
			}else if( v.getId() == R.id.lay2){
				intent.setClass(this, ModifyPhoneActivity.class);
			}
			startActivity(intent);
		}
	}
}
