/*
 * Lets a user reset a forgotten password by phone number in three steps: request a verification
 * code, have the server check that code, then send the new password. onCreate binds the views
 * through ButterKnife and routes all three button clicks to onClick, which validates the fields
 * and starts a SafeAsyncTask. Each task posts a form with HttpRequest, parses the body through
 * CommonInPacket into a BaseEntity, and treats RESPCODE "0" as success. The check task's success
 * is the only caller of findPwd, so the password change is sent only after the code is accepted.
 * The TimeCount in time is shared by all three tasks: it is started after a code is sent and
 * stopped on failures and in onDestroy.
 */
package com.zalrevik.qunina.ui;

import android.os.Bundle;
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
import com.zalrevik.qunina.model.BaseEntity;
import com.zalrevik.qunina.model.user.UserRootEntity;
import com.zalrevik.qunina.utils.EncryptUtil;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.TimeCount;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Log tag used when each task logs the raw server response.
     */
    public static String TAG = FindPasswordActivity.class.getSimpleName();
    @InjectView(R.id.password_text)
    EditText passwordText;
    @InjectView(R.id.username_text)
    EditText userNameText;
    @InjectView(R.id.submit_btn)
    Button submitButton;
    @InjectView(R.id.conpassword_text)
    EditText conPwdText;
    @InjectView(R.id.getCode_btn)
    Button getCodeButton;
    @InjectView(R.id.code_text)
    EditText codeText;
    @InjectView(R.id.nav_btn)
    Button navButton;
    /**
     * Created in onCreate with the code button, so it is non-null whenever a click handler or
     * onDestroy uses it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because binding looks the views up in
        // it and throws if any of them is absent.
        setContentView(R.layout.find_password);

        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 1000 * 60 gives 60000, which is handed to TimeCount with 1000 and the code button;
        // nothing starts it until a code request succeeds.
        time = new TimeCount(1000 * 60, 1000, getCodeButton);

    }

    @Override
    protected void onDestroy() {
        // Cancels the shared TimeCount before super.onDestroy, whether or not start() was ever
        // called.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this listener, so the branch is chosen by view id; the nav
        // button simply closes the screen.
        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.getCode_btn) {
            final String userName = userNameText.getText().toString();

            // The phone number must be present and exactly 11 characters long; a 10-character
            // entry, for example, gets the second message and no request is sent.
            if (ValueUtil.isStrEmpty(userName)) {
                showMessage("请输入手机号");
            } else if (userName.length() != 11) {
                showMessage("请输入正确的手机号");
            } else {
                SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
                    public Object call() throws Exception {
                        // POST to GET_CODE with an 8000 ms connect and read timeout; TYPE is "2"
                        // here and in the code check, while findPwd sends "1".
                        final HttpRequest httpRequest = HttpRequest.post(FBConstants.GET_CODE);
                        httpRequest.connectTimeout(8000);
                        httpRequest.readTimeout(8000);
                        httpRequest.form("MOBILE", userName, "UTF-8");
                        httpRequest.form("TYPE", "2", "UTF-8");
                        httpRequest.form("APP_TYPE", "1", "UTF-8");
                        BaseEntity baseEntity = null;
                        // ok() sends the form and is true only for HTTP 200; any other status
                        // leaves baseEntity null, which onSuccess reports as an error rather than
                        // an exception.
                        if (httpRequest.ok()) {
                            String result = Strings.toString(httpRequest.bufferedReader());
                            LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                            CommonInPacket<BaseEntity> commonInPacket = new CommonInPacket<BaseEntity>(result);
                            // The packet is parsed with UserRootEntity.class but read only through
                            // its BaseEntity response code and message.
                            baseEntity = commonInPacket.parseData(UserRootEntity.class);
                        }
                        return baseEntity;
                    }

                    @Override
                    protected void onPreExecute() throws Exception {
                        super.onPreExecute();
                        // hideProgress in onFinally is the only place this task closes the
                        // progress it opens here.
                        showProgress("正在获取验证码");
                    }

                    @Override
                    protected void onSuccess(Object t) throws Exception {
                        super.onSuccess(t);
                        if (ValueUtil.isNotEmpty(t)) {
                            BaseEntity baseEntity = (BaseEntity) t;
                            // Only RESPCODE "0" counts as success and starts the count; any other
                            // code shows the server's RESPMSG and leaves the count untouched.
                            if ("0".equals(baseEntity.getRESPCODE())) {
                                time.start();
                                showMessage("获取验证码成功");

                            } else {
                                showMessage(baseEntity.getRESPMSG());
                            }

                        } else {
                            showMessage("出错");
                        }
                    }

                    @Override
                    protected void onException(Exception e) throws RuntimeException {
                        super.onException(e);
                        // An exception thrown from call() ends here with a single generic message;
                        // this task does not touch the count on failure.
                        showMessage("连接服务器失败");
                    }

                    @Override
                    protected void onFinally() throws RuntimeException {
                        super.onFinally();
                        hideProgress();
                    }


                };
                parseJsonDoGetCodeTask.execute();
            }


        } else if (v.getId() == R.id.submit_btn) {
            // Fields are read once and captured as finals, so edits made while the tasks run do
            // not change what is sent, including the password that findPwd later sends.
            final String userName = userNameText.getText().toString();
            final String code = codeText.getText().toString();
            final String pwd = passwordText.getText().toString();
            final String conPwd = conPwdText.getText().toString();


            // Checks run in order and stop at the first failure: phone present and 11 characters,
            // code present, password at least 6 characters, confirmation present and equal. For
            // example "abc12" fails the length check even if the confirmation matches.
            if (ValueUtil.isStrEmpty(userName)) {
                showMessage("请输入手机号");
            } else if (userName.length() != 11) {
                showMessage("请输入正确的手机号");
            } else if (ValueUtil.isStrEmpty(code)) {
                showMessage("请输入验证码");
            } else if (ValueUtil.isStrEmpty(pwd)) {
                showMessage("请输入密码");
            } else if (pwd.length() < 6) {
                showMessage("密码至少为六位");
            } else if (ValueUtil.isStrEmpty(conPwd)) {
                showMessage("请再次输入密码");
            } else if (!pwd.equals(conPwd)) {
                showMessage("请再次输入的密码需一致");
            } else {

                SafeAsyncTask checkCodeTask = new SafeAsyncTask() {
                    public Object call() throws Exception {
                        final HttpRequest httpRequest = HttpRequest.post(FBConstants.CHECK_CODE);
                        httpRequest.connectTimeout(8000);
                        httpRequest.readTimeout(8000);
                        httpRequest.form("USER_NAME", userName, "UTF-8");
                        httpRequest.form("CHECK_CODE", code, "UTF-8");
                        httpRequest.form("TYPE", "2", "UTF-8");
                        httpRequest.form("APP_TYPE", "1", "UTF-8");
                        // Also sends the userId currently held by MainApplication, whatever it is
                        // at the time of the request.
                        httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                        BaseEntity baseEntity = null;
                        if (httpRequest.ok()) {
                            String result = Strings.toString(httpRequest.bufferedReader());
                            LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                            CommonInPacket<BaseEntity> commonInPacket = new CommonInPacket<BaseEntity>(result);
                            baseEntity = commonInPacket.parseData(UserRootEntity.class);

                        }
                        return baseEntity;
                    }

                    @Override
                    protected void onPreExecute() throws Exception {
                        super.onPreExecute();
                        showProgress("正在提交");
                    }

                    @Override
                    protected void onSuccess(Object t) throws Exception {
                        super.onSuccess(t);

                        if (ValueUtil.isNotEmpty(t)) {
                            BaseEntity baseEntity = (BaseEntity) t;
                            // A passing check chains straight into findPwd with the captured phone
                            // and password.
                            if ("0".equals(baseEntity.getRESPCODE())) {
                                findPwd(userName, pwd);
                            } else {
                                showMessage(baseEntity.getRESPMSG());
                            }

                        } else {
                            // A null result (non-200 response) and an exception both call
                            // TimeCount's onFinish() directly and then cancel() it, while a
                            // non-"0" response code only shows the server message.
                            showMessage("检验出错");
                            time.onFinish();
                            time.cancel();
                        }
                    }

                    @Override
                    protected void onException(Exception e) throws RuntimeException {
                        super.onException(e);
                        showMessage("连接服务器失败");
                        time.onFinish();
                        time.cancel();
                    }

                    @Override
                    protected void onFinally() throws RuntimeException {
                        super.onFinally();
                        hideProgress();
                    }


                };
                checkCodeTask.execute();
            }

        }

    }

    /**
     * Sends the new password for the phone number to MODIFY_PWD; it is reached from the code
     * check's success, so the server has already accepted the code.
     */
    public void findPwd(final String userName, final String pwd) {


        SafeAsyncTask findPwdTask = new SafeAsyncTask() {
            public Object call() throws Exception {
                final HttpRequest httpRequest = HttpRequest.post(FBConstants.MODIFY_PWD);
                httpRequest.connectTimeout(8000);
                httpRequest.readTimeout(8000);
                httpRequest.form("PHONE_NUMBER", userName, "UTF-8");
                // The password goes out as EncryptUtil.encryptMD5(pwd), the same transform
                // LoginActivity applies before its login post.
                httpRequest.form("PASSWORD", EncryptUtil.encryptMD5(pwd), "UTF-8");
                httpRequest.form("TYPE", "1", "UTF-8");
                BaseEntity baseEntity = null;

                if (httpRequest.ok()) {
                    String result = Strings.toString(httpRequest.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<BaseEntity> commonInPacket = new CommonInPacket<BaseEntity>(result);
                    baseEntity = commonInPacket.parseData(UserRootEntity.class);
                }
                return baseEntity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("正在提交");
            }

            @Override
            protected void onSuccess(Object t) throws Exception {
                super.onSuccess(t);
                if (ValueUtil.isNotEmpty(t)) {
                    BaseEntity baseEntity = (BaseEntity) t;
                    // On RESPCODE "0" the activity closes itself after showing the success
                    // message.
                    if ("0".equals(baseEntity.getRESPCODE())) {
                        showMessage("密码重置成功");
                        FindPasswordActivity.this.finish();
                    } else {
                        showMessage(baseEntity.getRESPMSG());
                    }

                } else {
                    // Same failure handling as the code check: the message, then onFinish() and
                    // cancel() on the shared count.
                    showMessage("登录出错");
                    time.onFinish();
                    time.cancel();
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                showMessage("连接服务器失败");
                time.onFinish();
                time.cancel();

            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Closes the progress opened in onPreExecute.
                super.onFinally();
                hideProgress();
            }
        };

        findPwdTask.execute();
    }

}
