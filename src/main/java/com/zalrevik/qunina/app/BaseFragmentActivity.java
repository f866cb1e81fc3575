/*
 * Base class for fragment screens with the same showMessage and hideProgress calls as
 * BaseActivity, so shared code can call either; here hideProgress does nothing.
 */
package com.zalrevik.qunina.app;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 带 Fragment 的页面基类
 */
public class BaseFragmentActivity extends FragmentActivity {

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 此类页面不显示加载框，没有要关闭的
	 */
	public void hideProgress() {
	}

}
