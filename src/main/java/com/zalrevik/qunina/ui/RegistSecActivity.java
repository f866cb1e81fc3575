/*
 * Second step of sign-up: takes the phone number passed in by the caller, collects a password, its
 * confirmation, a door number and a chosen community, then registers and logs in. onClick
 * validates the input and starts regist, whose success starts login with the same hashed password.
 * login stores the session in MainApplication and saves the phone and hash to preferences, where
 * WelcomeActivity reads them for automatic login. The chosen community arrives from outside
 * through setCommunity, reached via the static instance.
 */
package com.zalrevik.qunina.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.community.CommunityEntity;
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.model.user.UserRootEntity;
import com.zalrevik.qunina.utils.EncryptUtil;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.PhoneUtil;
import com.zalrevik.qunina.utils.PreferenceManager;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

public class RegistSecActivity extends BaseActivity implements OnClickListener {

	public static String TAG = "RegistActivity";
	/**
	 * Set in onCreate so that other screens can reach the live activity through getInstance.
	 */
	private static RegistSecActivity instance;

	public static RegistSecActivity getInstance() {
		return instance;
	}

	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.pwdEdit)
	EditText pwdEditTextView;
	@InjectView(R.id.conPwdEditText)
	EditText conPwdEditText;
	@InjectView(R.id.regist_btn)
	Button submitButton;
	@InjectView(R.id.doorEditText)
	EditText doorEditText;
	@InjectView(R.id.commEditText)
	EditText commEditText;
	private String phone = "";
	/**
	 * Stays null until setCommunity is called; onClick refuses to register while it is empty.
	 */
	private CommunityEntity selEntity;// 社区实体

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.regist_sec_activity);
		ButterKnife.inject(this);
		// The launching Intent must carry extras with a "PHONE" string; if it has no extras at
		// all, getExtras returns null and this line throws.
		phone = getIntent().getExtras().getString("PHONE");

		navButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		commEditText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_btn) {
			finish();
		} else if (v.getId() == R.id.regist_btn) {
			// Checks run in a fixed order and only the first failure is shown: for example "abc"
			// gives the six-character message before any check on the confirmation field or the
			// community.
			if (ValueUtil.isStrEmpty(pwdEditTextView.getText().toString())) {
				showMessage("请输入密码");
			} else if (pwdEditTextView.getText().toString().length() < 6) {
				showMessage("密码至少为6位");
			} else if (ValueUtil.isStrEmpty(conPwdEditText.getText().toString())) {
				showMessage("请输入确认密码");
			} else if (!pwdEditTextView.getText().toString()
					.equals(conPwdEditText.getText().toString())) {
				showMessage("两次输入密码须一致");
			} else if (ValueUtil.isEmpty(selEntity)) {
				showMessage("请选择社区");
			} else {
				regist();
			}
		} else if (v.getId() == R.id.commEditText) {
			// Opens the community list; the choice comes back only through setCommunity, not
			// through an activity result.
			Intent intent = new Intent(RegistSecActivity.this,
					CommunityListActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Posts the registration form in the background; the password is sent as its MD5 hash, and the
	 * community id and name come from selEntity, which onClick has already checked is non-empty.
	 */
	public void regist() {
		SafeAsyncTask<Object> registTask = new SafeAsyncTask<Object>() {
			@Override
			public Object call() throws Exception {
				String url = FBConstants.REGISTER;
				HttpRequest _req = getRequest(url);

				_req.form("USER_NAME", phone, "UTF-8");
				_req.form("USER_PWD", EncryptUtil
						.encryptMD5(pwdEditTextView.getText().toString()),
						"UTF-8");
				_req.form("USER_COMMID", selEntity.getCOMMID(), "UTF-8");
				_req.form("USER_COMMNAME", selEntity.getCOMM_NAME(), "UTF-8");
				_req.form("USER_DOORNUM", doorEditText.getText().toString(),
						"UTF-8");
				_req.form("VERSION", PhoneUtil.getVersionName(), "UTF-8");
				_req.form("SOURCE", "2", "UTF-8");

				// The body is read before the status is checked, so the log shows server replies
				// for failed requests too.
				String _respStr = Strings.toString(_req.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + _respStr + "----");
				UserRootEntity rootEntity = null;
				// Only a successful status is parsed; otherwise null is returned and onSuccess
				// shows the generic error message.
				if (_req.ok()) {
					CommonInPacket<UserRootEntity> inPacket = new CommonInPacket<UserRootEntity>(
							_respStr);
					rootEntity = inPacket.parseData(UserRootEntity.class);
				}
				return rootEntity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍候…");

			}

			@Override
			protected void onSuccess(final Object t) throws Exception {
				super.onSuccess(t);
				if (ValueUtil.isNotEmpty(t)) {
					UserRootEntity mUserRootEntity = (UserRootEntity) t;
					// A RESPCODE of "0" means the account was created, and the same hash is then
					// used to log in straight away; any other code shows the server's RESPMSG.
					if ("0".equals(mUserRootEntity.getRESPCODE())) {
						login(phone, EncryptUtil.encryptMD5(pwdEditTextView
								.getText().toString()));
					} else {
						showMessage(mUserRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		registTask.execute();
	}

	/**
	 * Unlike regist, this builds a plain POST with 8-second connect and read timeouts. The pwd
	 * argument is already hashed and is saved to preferences exactly as sent.
	 */
	public void login(final String phone, final String pwd) {
		SafeAsyncTask<Object> parseJsonDoLoginTask = new SafeAsyncTask<Object>() {
			@Override
			public Object call() throws Exception {
				String url = FBConstants.LOGIN;
				HttpRequest _req = HttpRequest.post(url);
				_req.connectTimeout(8000);
				_req.readTimeout(8000);
				_req.form("USER_NAME", phone, "UTF-8");
				_req.form("PASSWORD", pwd, "UTF-8");
				UserRootEntity rootEntity = null;
				if (_req.ok()) {
					String _respStr = Strings.toString(_req.bufferedReader());
					LogFactory.i(TAG, "showMsgs--result:" + _respStr + "----");
					CommonInPacket<UserRootEntity> inPacket = new CommonInPacket<UserRootEntity>(
							_respStr);
					rootEntity = inPacket.parseData(UserRootEntity.class);
				}
				return rootEntity;

			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("正在登录");
			}

			@Override
			protected void onSuccess(final Object t) throws Exception {
				super.onSuccess(t);
				if (ValueUtil.isNotEmpty(t)) {
					UserRootEntity mUserRootEntity = (UserRootEntity) t;
					if ("0".equals(mUserRootEntity.getRESPCODE())) {
						UserEntity userEntity = mUserRootEntity.getRESULT();
						// The global session fields are filled before anything is persisted;
						// userEntity is assumed non-null whenever RESPCODE is "0".
						MainApplication.getInstance().isLogin = true;
						MainApplication.getInstance().mobile = phone;
						MainApplication.getInstance().userId = userEntity
								.getUSER_ID();
						MainApplication.getInstance().userEntity = userEntity;

						PreferenceManager.saveString("USERNAME", "USER_NAME",
								phone);
						PreferenceManager.saveString("USERNAME", "PWD", pwd);
						showMessage("注册成功");
						// Sends the "message_save_push" broadcast so that receivers registered for
						// that action can act on the new login before this screen closes.
						Intent mIntent = new Intent("message_save_push");
						sendBroadcast(mIntent);
						finish();
					} else {
						showMessage(mUserRootEntity.getRESPMSG());
					}
				} else {
					showMessage("登录失败");
				}
			}

			@Override
			protected void onException(final Exception e)
					throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();// 这个关掉被执行的进度条！
			}
		};
		parseJsonDoLoginTask.execute(); // 这个异步开始
	}

	/**
	 * The entity must be non-null, and the call must come after onCreate has bound commEditText;
	 * the field only shows the community name.
	 */
	public void setCommunity(CommunityEntity entity) {
		selEntity = entity;
		commEditText.setText(entity.getCOMM_NAME());
	}
}
