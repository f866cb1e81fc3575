/*
 * Checks the old, new and confirmation password entries on the device and, when they pass, sends a
 * change request to the server. onCreate binds the views and registers this activity as the
 * listener for the back and finish buttons; onClick either closes the screen or runs the checks.
 * Input that passes starts a SafeAsyncTask that posts the user id with both passwords run through
 * EncryptUtil.encryptMD5 and shows a progress message while it runs. On a "0" response code it
 * saves the new value in preferences and closes the screen.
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
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.finish_btn)
    Button finishButton;
    @InjectView(R.id.old_text)
    EditText oldPwdText;
    @InjectView(R.id.confirm_pwd_text)
    EditText conPwdText;
    @InjectView(R.id.pwd_text)
    EditText pwdText;

    private String TAG = "ModifyPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password);
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            ModifyPasswordActivity.this.finish();
        } else if (v.getId() == R.id.finish_btn) {
            // oldPwd and pwd are final because the anonymous task reads them; comPwd is only
            // compared here.
            final String oldPwd = oldPwdText.getText().toString();
            final String pwd = pwdText.getText().toString();
            String comPwd = conPwdText.getText().toString();
            // Checks run in this order and stop at the first failure, each showing its own
            // message. For example, old "a" with new "abc12" stops at the length check, since 5 is
            // below 6, whatever the confirmation holds.
            if (ValueUtil.isStrEmpty(oldPwd)) {
                showMessage("请输入原始密码");
            } else if (ValueUtil.isStrEmpty(pwd)) {
                showMessage("请输入新密码");
            } else if (pwd.length() < 6) {
                showMessage("密码至少为6位");
            } else if (ValueUtil.isStrEmpty(comPwd)) {
                showMessage("请输入确认密码");
            } else if (!pwd.equals(comPwd)) {
                showMessage("两次输入的密码须一致");
            } else {
                SafeAsyncTask modifyPasswordTask = new SafeAsyncTask() {
                    @Override
                    public Object call() throws Exception {
                        BaseEntity result = null;

                        String url = FBConstants.MODIFY_PWD;
                        // Unlike ModifyOrderActivity, this builds its own POST with 8000 ms
                        // connect and read timeouts instead of going through getRequest.
                        HttpRequest request = HttpRequest.post(url);
                        request.connectTimeout(8000);
                        request.readTimeout(8000);
                        request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                        // Neither password is sent as typed; both pass through
                        // EncryptUtil.encryptMD5 first. The same call on pwd produces the value
                        // saved on success.
                        request.form("OLD_PWD", EncryptUtil.encryptMD5(oldPwd), "UTF-8");
                        request.form("NEW_PWD", EncryptUtil.encryptMD5(pwd), "UTF-8");
                        request.form("TYPE", "1", "UTF-8");

                        // Here ok() is checked before the body is read. A non-OK status is
                        // therefore neither logged nor parsed and leaves result null, which
                        // onSuccess reports with its generic error message.
                        if (request.ok()) {
                            String response = Strings.toString(request.bufferedReader());
                            LogFactory.i(TAG, "showMsgs--result:" + response + "----");
                            CommonInPacket<BaseEntity> jsonRoot = new CommonInPacket<>(response);
                            result = jsonRoot.parseData(UserRootEntity.class);
                        }

                        return result;
                    }

                    @Override
                    protected void onPreExecute() throws Exception {
                        super.onPreExecute();
                        showProgress("正在登录");
                    }

                    @Override
                    protected void onSuccess(Object resultValue) throws Exception {
                        super.onSuccess(resultValue);
                        if (ValueUtil.isNotEmpty(resultValue)) {
                            BaseEntity rootEntity = (BaseEntity) resultValue;
                            if ("0".equals(rootEntity.getRESPCODE())) {
                                // Stores the encrypted form of the new password, not the typed
                                // text, through PreferenceManager.saveString with "USERNAME" and
                                // "PWD".
                                PreferenceManager.saveString("USERNAME", "PWD", EncryptUtil.encryptMD5(pwd));
                                showMessage("密码修改成功");
                                finish();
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
                        // Hiding the progress here rather than in onSuccess removes the message
                        // opened in onPreExecute after an exception as well.
                        hideProgress();
                    }
                };
                modifyPasswordTask.execute();
            }
        }
    }
}
