/*
 * Shows an About Us screen with the app version and two links to web pages. onCreate sets the
 * layout before calling ButterKnife.inject, because the view fields are filled only by injection
 * and the listener wiring after it needs them non-null. The activity handles all three clicks
 * itself: the nav button closes the screen, and each layout opens AdWebActivity with a title and a
 * page URL under BASE_HOST.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.ui.AdWebActivity;
import com.zalrevik.qunina.utils.PhoneUtil;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.versionTextView)
    TextView versionTextView;
    @InjectView(R.id.protolLayout)
    RelativeLayout protolLayout;
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.introLayout)
    RelativeLayout introLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // This call must follow setContentView, or the ids are not found and inject throws
        // IllegalStateException.
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        protolLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        // For a version name of 2.1, the text reads V2.1.
        versionTextView.setText("V"+ PhoneUtil.getVersionName());
    }

    @Override
    public void onClick(View v) {
        // A click on any other view does nothing.
        if(v.getId() == R.id.nav_btn){
            finish();
        }else if(v.getId() == R.id.protolLayout){
            Intent intent = new Intent(this,AdWebActivity.class);
            intent.putExtra("TITLE","服务协议");
            // The relative page path is joined directly onto BASE_HOST, with no separator added.
            intent.putExtra("URL",FBConstants.BASE_HOST + "html/service_protocol.html");
            startActivity(intent);
        }else if(v.getId() == R.id.introLayout){
            Intent intent = new Intent(this,AdWebActivity.class);
            intent.putExtra("TITLE","服务介绍");
            intent.putExtra("URL",FBConstants.BASE_HOST + "html/service_content.html");
            startActivity(intent);
        }
    }
}
