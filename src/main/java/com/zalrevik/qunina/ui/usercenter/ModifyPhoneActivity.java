/*
 * Screen for changing the signed-in user's phone number. Requesting a verification code posts the
 * stored current number, the new number and an MD5 of the password, and starts the countdown timer
 * on success. Finishing first posts the entered code for checking, and only when the server
 * answers "0" does modifyPhone post the change. A successful change writes the new number into the
 * same preference entry that the code request reads, then closes the screen. Each request runs in
 * its own SafeAsyncTask, whose hooks show and hide progress, parse the JSON reply and report the
 * server message.
 */
package com.zalrevik.qunina.ui.usercenter;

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
import com.zalrevik.qunina.utils.PreferenceManager;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.TimeCount;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

/**
 * 功能描述：手机号修改
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ModifyPhoneActivity";//TAG标签
    @InjectView(R.id.nav_btn)
    Button            navButton;      //返回按钮
    @InjectView(R.id.finish_btn)
    Button            finishButton;   //完成按钮
    @InjectView(R.id.getCode_btn)
    Button            codeBtn;
    @InjectView(R.id.phone_text)
    EditText          phoneText;      //手机号码
    @InjectView(R.id.code_text)
    EditText          codeText;       //验证码
    @InjectView(R.id.password_text)
    EditText          passwordText;   //密码
    /**
     * Built in onCreate around codeBtn with 60000 ms and 1000 ms arguments; it is started only
     * after a successful code request.
     */
    private TimeCount time;           //验证码读秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.modify_phone);
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        time = new TimeCount(60000L, 1000L, codeBtn);
    }

    /**
     * Cancels the timer so that it does not keep running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this listener, and the view id decides which of the three flows
        // runs.
        if (v.getId() == R.id.nav_btn) {
            this.finish();
        } else if (v.getId() == R.id.finish_btn) {
            // The fields are read into finals so that the background task uses the values from the
            // moment of the click.
            final String password = passwordText.getText().toString();
            final String phone = phoneText.getText().toString();
            final String code = codeText.getText().toString();
            // Checks run in a fixed order and stop at the first failure. With an empty password
            // and an empty phone, only the password prompt is shown.
            if (ValueUtil.isStrEmpty(password)) {
                showMessage("请输入密码");
                return;
            } else if (ValueUtil.isStrEmpty(phone)) {
                showMessage("请输入手机号");
                return;
            } else if (phone.length() != 11) {
                showMessage("请输入正确的手机号码");
                return;
            } else if (ValueUtil.isStrEmpty(code)) {
                showMessage("请输入验证码");
                return;
            }
            SafeAsyncTask<Object> checkCodeTask = new SafeAsyncTask<Object>() {

                @Override
                public Object call() throws Exception {
                    String url = FBConstants.CHECK_CODE;
                    HttpRequest request = HttpRequest.post(url);
                    request.connectTimeout(8000);
                    request.readTimeout(8000);
                    request.form("USER_NAME", phone, "UTF-8");
                    request.form("CHECK_CODE", code, "UTF-8");
                    request.form("TYPE", "3", "UTF-8");
                    request.form("APP_TYPE", "1", "UTF-8");
                    request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                    BaseEntity entity = null;
                    if (request.ok()) {
                        String json = Strings.toString(request.bufferedReader());
                        LogFactory.i(TAG, "showMsgs--result:" + json + "----");
                        CommonInPacket<BaseEntity> commonPacket = new CommonInPacket<>(json);
                        entity = commonPacket.parseData(UserRootEntity.class);
                    }
                    return entity;
                }

                @Override
                protected void onPreExecute() throws Exception {
                    super.onPreExecute();
                    showProgress("请稍候…");
                }
                @Override
                protected void onSuccess(Object o) throws Exception {
                    super.onSuccess(o);
                    if (ValueUtil.isNotEmpty(o)) {
                        BaseEntity rootEntity = (BaseEntity) o;
                        if ("0".equals(rootEntity.getRESPCODE())) {
                            modifyPhone(phone);
                        } else {
                            showMessage(rootEntity.getRESPMSG());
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
            checkCodeTask.execute();
        } else if (v.getId() == R.id.getCode_btn) {
            // Reads the number stored at login, or after an earlier successful change, and sends
            // it as MOBILE next to the new number. The verification code is not required on this
            // path.
            final String olePhone = PreferenceManager.getString("USERNAME", "USER_NAME");
            final String phone = phoneText.getText().toString();
            final String password = passwordText.getText().toString();
            if (ValueUtil.isStrEmpty(password)) {
                showMessage("请输入密码");
                return;
            } else if (ValueUtil.isStrEmpty(phone)) {
                showMessage("请输入手机号");
                return;
            } else if (phone.length() != 11) {
                showMessage("请输入正确的手机号码");
                return;
            }
            SafeAsyncTask<Object> parseJsonDoGetCodeTask = new SafeAsyncTask<Object>() {

                @Override
                public Object call() throws Exception {
                    String url = FBConstants.GET_CODE;
                    HttpRequest request = HttpRequest.post(url);
                    request.connectTimeout(8000);
                    request.readTimeout(8000);
                    request.form("MOBILE", olePhone, "UTF-8");
                    request.form("NEW_PHONE", phone, "UTF-8");
                    // The password is sent as an MD5 digest produced by EncryptUtil, not as the
                    // typed text.
                    request.form("PASSWORD", EncryptUtil.encryptMD5(password), "UTF-8");
                    request.form("TYPE", "3", "UTF-8");
                    request.form("APP_TYPE", "1", "UTF-8");
                    BaseEntity entity = null;
                    if (request.ok()) {
                        String json = Strings.toString(request.bufferedReader());
                        LogFactory.i(TAG, "showMsgs--result:" + json + "----");
                        CommonInPacket<BaseEntity> commonPacket = new CommonInPacket<>(json);
                        entity = commonPacket.parseData(UserRootEntity.class);
                    }
                    return entity;
                }

                @Override
                protected void onPreExecute() throws Exception {
                    super.onPreExecute();
                    showProgress("正在获取验证码");
                }
                @Override
                protected void onSuccess(Object o) throws Exception {
                    super.onSuccess(o);
                    if (ValueUtil.isNotEmpty(o)) {
                        BaseEntity rootEntity = (BaseEntity) o;
                        if ("0".equals(rootEntity.getRESPCODE())) {
                            // The countdown begins only when the server accepts the request. A
                            // rejected request shows RESPMSG and leaves the timer untouched.
                            time.start();
                            showMessage("获取验证码成功");
                        } else {
                            showMessage(rootEntity.getRESPMSG());
                        }
                    } else {
                        showMessage("出错");
                        // An empty result, as with a non-OK status, and a thrown exception both
                        // run the timer's finish hook and cancel it, which resets the timer's
                        // state for the next attempt.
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
            parseJsonDoGetCodeTask.execute();
        }
    }

    /**
     * 手机号码修改
     *
     * @param phone 手机号码
     */
    public void modifyPhone(final String phone) {
        // Called only after the code check succeeds. It identifies the account by the
        // application's userId and posts the new phone with TYPE "1".
        SafeAsyncTask<Object> modifyPhoneTask = new SafeAsyncTask<Object>() {

            @Override
            public Object call() throws Exception {
                String url = FBConstants.EDIT_PHONE;
                HttpRequest request = HttpRequest.post(url);
                request.connectTimeout(8000);
                request.readTimeout(8000);
                request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                request.form("PHONE", phone, "UTF-8");
                request.form("TYPE", "1", "UTF-8");
                BaseEntity entity = null;
                if (request.ok()) {
                    String json = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + json + "----");
                    CommonInPacket<BaseEntity> commonPacket = new CommonInPacket<>(json);
                    entity = commonPacket.parseData(UserRootEntity.class);
                }
                return entity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍候…");
            }
            @Override
            protected void onSuccess(Object o) throws Exception {
                super.onSuccess(o);
                if (ValueUtil.isNotEmpty(o)) {
                    BaseEntity rootEntity = (BaseEntity) o;
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        //手机号改成功后，将偏好的手机号修改掉
                        PreferenceManager.saveString("USERNAME", "USER_NAME", phone);
                        showMessage("修改手机号码成功");
                        // The screen closes only on success. On failure it stays open so that the
                        // user can retry with the same input.
                        ModifyPhoneActivity.this.finish();
                    } else {
                        showMessage(rootEntity.getRESPMSG());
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
        modifyPhoneTask.execute();
    }

}
