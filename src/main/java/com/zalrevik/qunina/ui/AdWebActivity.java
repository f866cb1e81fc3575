/*
 * Shows one web page in an in-app WebView. The TITLE extra goes to the header, and the nav button
 * closes the screen.
 */
package com.zalrevik.qunina.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;

/**
 * 网页：标题 TITLE，地址 URL
 */
public class AdWebActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_webview_activity);
		((TextView) findViewById(R.id.titleTextView)).setText(getIntent().getStringExtra("TITLE"));
		findViewById(R.id.nav_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.webView);
		// A plain WebViewClient makes followed links load inside this WebView instead of leaving
		// the app for a browser.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("URL");
		// Without a URL extra nothing is loaded and the page stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView's own history, and only closes the screen once there is no
		// earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

}
