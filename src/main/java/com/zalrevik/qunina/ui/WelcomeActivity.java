/*
 * Splash screen that enables push messaging, tries a silent login with stored credentials, and
 * after two seconds moves on to the guide on first launch or to the main screen otherwise. Login
 * and navigation run independently: the screen does not wait for the login result. A successful
 * login fills the MainApplication session and, five seconds later, registers the user id and
 * community id as push aliases through AddAliasTask.
 */
package com.zalrevik.qunina.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zalrevik.qunina.MainActivity;
import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.model.user.UserRootEntity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.PreferenceManager;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;
import com.umeng.message.PushAgent;

public class WelcomeActivity extends Activity {
	private String TAG = "WelcomeActivity";
	PushAgent mPushAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// The push agent is enabled before autoLogin so that its registration can be checked
		// later, when aliases are added.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		autoLogin();
		// 两秒后进入系统
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// 首次启动显示引导页
				String isShow = PreferenceManager.getString("USERNAME",
						"IS_SHOW");
				// An empty IS_SHOW means the guide has not been shown yet; storing "0" first makes
				// every later launch go straight to MainActivity.
				if (ValueUtil.isStrEmpty(isShow)) {
					PreferenceManager.saveString("USERNAME", "IS_SHOW", "0");
					Intent intent = new Intent(WelcomeActivity.this,
							GuideActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(WelcomeActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}, 2000);
	}

	/**
	 * Uses the phone and hashed password that RegistSecActivity.login saves under the same
	 * preference keys, and sends them unchanged in the login form.
	 */
	public void autoLogin() {
		final String userName = PreferenceManager.getString("USERNAME", "USER_NAME");
		final String password = PreferenceManager.getString("USERNAME", "PWD");
		// Without both stored values no request is made and the session stays logged out.
		if (ValueUtil.isStrNotEmpty(userName)
				&& ValueUtil.isStrNotEmpty(password)) {
			SafeAsyncTask<Object> parseJsonDoLoginTask = new SafeAsyncTask<Object>() {
				@Override
				public Object call() throws Exception {
					String url = FBConstants.LOGIN;
					HttpRequest _req = HttpRequest.post(url);
					_req.connectTimeout(8000);
					_req.readTimeout(8000);
					_req.form("USER_NAME", userName, "UTF-8");
					_req.form("PASSWORD", password, "UTF-8");
					UserRootEntity rootEntity = null;
					if (_req.ok()) {
						String _respStr = Strings
								.toString(_req.bufferedReader());
						LogFactory.i(TAG, "showMsgs--result:" + _respStr
								+ "----");
						CommonInPacket<UserRootEntity> inPacket = new CommonInPacket<UserRootEntity>(
								_respStr);
						rootEntity = inPacket.parseData(UserRootEntity.class);
					}
					return rootEntity;

				}

				@Override
				protected void onPreExecute() throws Exception {
					super.onPreExecute();
				}

				@Override
				protected void onSuccess(final Object t) throws Exception {
					super.onSuccess(t);
					// Failures only reach the log; the user sees nothing because the splash screen
					// moves on regardless.
					if (ValueUtil.isNotEmpty(t)) {
						UserRootEntity mUserRootEntity = (UserRootEntity) t;
						if ("0".equals(mUserRootEntity.getRESPCODE())) {
							final UserEntity userEntity = mUserRootEntity.getRESULT();
							MainApplication.getInstance().isLogin = true;
							MainApplication.getInstance().mobile = userName;
							MainApplication.getInstance().userId = userEntity
									.getUSER_ID();
							MainApplication.getInstance().userEntity = userEntity;

							// Waits five seconds before adding aliases. If push registration has
							// still not finished by then, no alias is added and the attempt is not
							// repeated.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (mPushAgent.isRegistered()) {
										new AddAliasTask(userEntity
												.getUSER_ID(), "USER_ID")
												.execute();
										new AddAliasTask(userEntity
												.getUSER_COMMID(), "COMM_ID")
												.execute();
										LogFactory.e("wel", "自动登录保存了推送标示");
									}
								}
							}, 5000);
						} else {
							LogFactory.e(TAG, "登陆失败");
						}
					} else {
						LogFactory.e(TAG, "登陆失败");
					}
				}

				@Override
				protected void onException(final Exception e)
						throws RuntimeException {
					super.onException(e);
				}

				@Override
				protected void onFinally() throws RuntimeException {
					super.onFinally();
				}
			};
			parseJsonDoLoginTask.execute(); // 这个异步开始
		}
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Adds one push alias on a background thread; the alias value and its type label are fixed
	 * when the task is built.
	 */
	class AddAliasTask extends AsyncTask<Void, Void, Boolean> {

		String alias;
		String aliasType;

		public AddAliasTask(String aliasString, String aliasTypeString) {
			this.alias = aliasString;
			this.aliasType = aliasTypeString;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean added = false;
			try {
				Log.i(TAG, "id===" + alias + "====" + aliasType);
				// Any exception from the push agent is caught, so the task then reports false
				// instead of failing.
				added = mPushAgent.addAlias(alias, aliasType);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return added;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Comparing with Boolean.TRUE also handles a null result; failure is not logged.
			if (Boolean.TRUE.equals(result)) {
				Log.i(TAG, "alias was set successfully.");
			}
		}
	}
}
