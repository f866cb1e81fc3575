/*
 * Screen base class with three parts: a lazily built loading dialog, short toasts, and a POST
 * builder with fixed timeouts. showProgress builds the dialog on first use and reuses it after
 * that. hideProgress dismisses it, and onDestroy calls hideProgress so a dialog still showing
 * closes with the screen.
 */
package com.zalrevik.qunina.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrevik.qunina.R;
import com.github.kevinsawicki.http.HttpRequest;

/**
 * 页面基类：加载框、提示信息和服务器请求
 */
public class BaseActivity extends Activity {

	/**
	 * Null until the first showProgress. spaceshipImage and tipTextView are filled by the same
	 * createLoadingDialog call and can be used only after it.
	 */
	private Dialog loadingDialog;

	private ImageView spaceshipImage;

	private TextView tipTextView;

	private Dialog createLoadingDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null);
		spaceshipImage = (ImageView) v.findViewById(R.id.img);
		tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		Dialog dialog = new Dialog(this, R.style.loading_dialog);
		dialog.setCancelable(true);// 可以用“返回键”取消
		dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	public void showProgress() {
		// Shows the dialog with no tip text.
		showProgress("");
	}

	public void showProgress(String msg) {
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog();
		}
		tipTextView.setText(msg);// 每次更新提示文字
		// The text is always updated, but the dialog and its animation start only while the
		// activity is not finishing, since its window is going away.
		if (!isFinishing()) {
			loadingDialog.show();
			spaceshipImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
		}
	}

	/**
	 * 没有显示加载框或已关闭时不做任何事
	 */
	public void hideProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * POST 请求，连接和读取超时各 8 秒
	 */
	public HttpRequest getRequest(String url) {
		return HttpRequest.post(url).connectTimeout(8000).readTimeout(8000);
	}

	@Override
	protected void onDestroy() {
		hideProgress();
		super.onDestroy();
	}

}
