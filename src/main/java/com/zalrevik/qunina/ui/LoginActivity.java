/*
 * Signs a user in with name and password, and opens the registration or password-reset screens.
 * onCreate binds the views through ButterKnife, gets the PushAgent and routes the four button
 * clicks to onClick. A login click posts the name and the EncryptUtil.encryptMD5 form of the
 * password. On RESPCODE "0" it fills the login state in MainApplication and, when the agent
 * reports itself registered, adds two push aliases through AddAliasTask. It then saves the name
 * and hashed password in preferences and closes. AddAliasTask is static and holds only the agent
 * and the alias strings.
 */
package com.zalrevik.qunina.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.model.user.UserRootEntity;
import com.zalrevik.qunina.utils.EncryptUtil;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.PreferenceManager;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;
import com.umeng.message.PushAgent;

public class LoginActivity extends BaseActivity
        implements View.OnClickListener

{
    /**
     * Static, so the static AddAliasTask can log with it too.
     */
    static String TAG = LoginActivity.class.getSimpleName();
    PushAgent mPushAgent;
    @InjectView(R.id.password_text)
    EditText passwordText;
    @InjectView(R.id.username_text)
    EditText userNameText;
    @InjectView(R.id.registBtn)
    Button registBtn;
    @InjectView(R.id.login_btn)
    Button loginButton;
    @InjectView(R.id.findpwd_btn)
    Button findpwdBtn;
    @InjectView(R.id.nav_btn)
    Button navButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        ButterKnife.inject(this);

        // Kept in a field because the login success handler checks isRegistered() on it and passes
        // it to AddAliasTask.
        mPushAgent = PushAgent.getInstance(this);

        loginButton.setOnClickListener(this);
        registBtn.setOnClickListener(this);
        findpwdBtn.setOnClickListener(this);
        navButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.registBtn) {
            Intent intent = new Intent(this, RegistActivity.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.findpwd_btn) {
            Intent intent = new Intent(this, FindPasswordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.login_btn) {
            final String userName = userNameText.getText().toString();
            final String password = passwordText.getText().toString();


            // Only emptiness is checked here; unlike the reset screen, there is no 11-character
            // rule for the name.
            if (ValueUtil.isStrEmpty(userName)) {
                showMessage("请输入用户名");
            } else if (ValueUtil.isStrEmpty(password)) {
                showMessage("请输入密码");
            } else {
                SafeAsyncTask parseJsonDoLoginTask = new SafeAsyncTask() {
                    public Object call() throws Exception {
                        final HttpRequest httpRequest = HttpRequest.post(FBConstants.LOGIN);
                        httpRequest.connectTimeout(8000);
                        httpRequest.readTimeout(8000);
                        httpRequest.form("USER_NAME", userName, "UTF-8");
                        // The server gets encryptMD5(password) rather than the typed text, and the
                        // same value is later saved to preferences.
                        httpRequest.form("PASSWORD", EncryptUtil.encryptMD5(password), "UTF-8");
                        UserRootEntity userRootEntity = null;

                        // A non-200 status leaves userRootEntity null, which onSuccess turns into
                        // a generic failure message; only thrown exceptions reach onException.
                        if (httpRequest.ok()) {
                            String result = Strings.toString(httpRequest.bufferedReader());
                            LogFactory.i(TAG, "showMsgs--result:" + result + "----");


                            CommonInPacket<UserRootEntity> commonInPacket = new CommonInPacket<UserRootEntity>(result);
                            userRootEntity = commonInPacket.parseData(UserRootEntity.class);
                        }
                        return userRootEntity;
                    }

                    @Override
                    protected void onPreExecute() throws Exception {
                        super.onPreExecute();
                        showProgress("正在登录");
                    }

                    @Override
                    protected void onSuccess(Object t) throws Exception {
                        super.onSuccess(t);

                        if (ValueUtil.isNotEmpty(t)) {
                            UserRootEntity userRootEntity = (UserRootEntity) t;
                            // Login state in MainApplication is set only after RESPCODE "0";
                            // mobile receives the typed name, and userId comes from the returned
                            // RESULT entity.
                            if ("0".equals(userRootEntity.getRESPCODE())) {
                                UserEntity userEntity = userRootEntity.getRESULT();
                                MainApplication.getInstance().isLogin = true;
                                MainApplication.getInstance().mobile = userName;
                                MainApplication.getInstance().userId = userEntity.getUSER_ID();
                                MainApplication.getInstance().userEntity = userEntity;

                                // Aliases are added only if the push agent is registered at this
                                // moment; otherwise login completes without them and nothing here
                                // retries. Each alias runs in its own task: USER_ID under type
                                // "USER_ID" and USER_COMMID under "COMM_ID".
                                if (mPushAgent.isRegistered()) {
                                    new AddAliasTask(mPushAgent, userEntity.getUSER_ID(), "USER_ID").execute();
                                    new AddAliasTask(mPushAgent, userEntity.getUSER_COMMID(), "COMM_ID").execute();
                                }

                                // Both values go into the "USERNAME" preference store, the
                                // password as its encryptMD5 value rather than the typed text.
                                PreferenceManager.saveString("USERNAME", "USER_NAME", userName);
                                PreferenceManager.saveString("USERNAME", "PWD", EncryptUtil.encryptMD5(password));
                                showMessage("登录成功");
                                LoginActivity.this.finish();
                            } else {
                                showMessage(userRootEntity.getRESPMSG());
                            }

                        } else {
                            showMessage("登录失败");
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
                        LoginActivity.this.hideProgress();
                    }


                };
                parseJsonDoLoginTask.execute();

            }
        }
    }

    /**
     * Static, so it holds no reference to the activity, which finishes right after starting these
     * tasks.
     */
    public static class AddAliasTask extends AsyncTask<Void, Void, Boolean> {

        PushAgent mPushAgent;
        String alias;
        String aliasType;

        public AddAliasTask(PushAgent pushAgent, String aliasString, String aliasTypeString) {
            mPushAgent = pushAgent;
            alias = aliasString;
            aliasType = aliasTypeString;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result = false;
            try {
                Log.i(TAG, "id===" + alias + "====" + aliasType);

                result = mPushAgent.addAlias(alias, aliasType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void onPostExecute(Boolean result) {
            // Only a true result is logged; false, whether from addAlias or a caught exception,
            // passes silently.
            if (Boolean.TRUE.equals(result)) {
                Log.i(TAG, "alias was set successfully.");
            }
        }
    }

}
