/*
 * Gives fragments one reusable loading dialog and short toast helpers. createLoadingDialog
 * inflates the loading_dialog layout, starts the spin animation on its image and wraps the layout
 * in a dialog styled loading_dialog. showProgress builds that dialog once, keeps it in a field and
 * reuses it on later calls, and hideProgress dismisses it. Inflation and toasts use the
 * MainApplication instance as context, while the dialog needs getActivity(), so the fragment must
 * be attached and the application's onCreate must have run.
 */
package com.zalrevik.qunina.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrevik.qunina.R;

public class BaseFragment extends Fragment {
	public ProgressDialog myDialog;

	private Dialog loadingDialog;

	/**
	 * Image and animation from the latest createLoadingDialog call; showProgress(String) restarts
	 * this animation each time the cached dialog is shown again.
	 */
	private ImageView spaceshipImage;
	private Animation animation;

	public Dialog createLoadingDialog(String loadingStr) {
		LayoutInflater inflater = LayoutInflater.from(MainApplication.getInstance());
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局

		spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字

		animation = AnimationUtils.loadAnimation(MainApplication.getInstance(), R.anim.loading_animation);
		spaceshipImage.startAnimation(animation);

		tipTextView.setText(loadingStr);// 设置加载信息

		// A new local dialog, not the field; a caller that wants reuse must keep the returned
		// dialog, as showProgress does.
		Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);

		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

		return loadingDialog;
	}

	public void showProgress(String str) {
		// 需要用带参数的构造来构造一个Dialog
		// 才能自定义弹出的progress样式
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(str);
		}
		((TextView) loadingDialog.findViewById(R.id.tipTextView)).setText(str);
		loadingDialog.show();
		// The first startAnimation ran when the dialog was built, so it is started again for each
		// later show.
		spaceshipImage.startAnimation(animation);

	}

	public void showProgress() {
		// 需要用带参数的构造来构造一个Dialog
		// 才能自定义弹出的progress样式
		if (loadingDialog == null) {
			// This form never changes the text, so a dialog earlier shown with a message keeps
			// displaying that message.
			loadingDialog = createLoadingDialog("");
		}
		loadingDialog.show();
	}

	/**
	 * Dismisses the dialog cached by showProgress; the object stays in the field for the next
	 * show.
	 */
	public void hideProgress() {
		loadingDialog.dismiss();
	}

	public void showMessage(String message) {
		showMessage(message, false);
	}

	/**
	 * islonger picks LENGTH_LONG, otherwise LENGTH_SHORT.
	 */
	public void showMessage(String message, boolean islonger) {
		Toast.makeText(MainApplication.getInstance(), message, islonger ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

}
