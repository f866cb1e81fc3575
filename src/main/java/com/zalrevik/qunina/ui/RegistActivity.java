/*
 * Runs the first step of phone registration against the server. The user enters an 11-character
 * phone number and requests an SMS code, which posts to GET_CODE and, on RESPCODE 0, starts the
 * TimeCount tied to the code button. Submitting then posts phone and code to CHECK_CODE and, on
 * RESPCODE 0, hands the phone number to RegistSecActivity and closes. Both requests follow the
 * same SafeAsyncTask pattern: call builds and parses the request, onPreExecute shows progress,
 * onSuccess or onException reports the outcome, and onFinally hides the progress.
 */
package com.zalrevik.qunina.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.BaseEntity;
import com.zalrevik.qunina.model.user.UserRootEntity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.TimeCount;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

/**
 * <p>注册</p>
 *
 * @Project:Qunina
 * @Title:RegistActivity.java
 * @Package com.zalrevik.qunina.ui
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the raw server responses that both tasks print.
     */
    public static String TAG = "RegistActivity";

    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.code_text)
    EditText codeText;
    @InjectView(R.id.getCode_btn)
    Button getCodeButton;
    @InjectView(R.id.regist_btn)
    Button submitButton;
    @InjectView(R.id.username_text)
    EditText phoneText;//账号

    /**
     * Created in onCreate and cancelled in onDestroy; started only after a successful code
     * request.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.regist_activity);
        ButterKnife.inject(this);

        this.navButton.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        // 60000 ms total in 1000 ms steps, so sixty steps, attached to getCodeButton.
        time = new TimeCount(60000, 1000, this.getCodeButton);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the activity goes away; time is never null here because onCreate
        // always assigns it.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            this.finish();
        } else if (v.getId() == R.id.getCode_btn) {//获取验证码
            // Read once and captured as final, so the request sends the number as it was typed at
            // click time, even if the field changes while the task runs.
            final String phone = phoneText.getText().toString();
            if (ValueUtil.isStrEmpty(phone)) {
                this.showMessage("请输入手机号");
                return;
            }
            // Only the length is checked: "1380013800" has 10 characters and is rejected, while
            // any 11 characters pass, digits or not.
            if (phone.length() != 11) {
                this.showMessage("请输入正确的手机号码");
                return;
            }
            //请求服务器,获取短信验证码
            SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {

                @Override
                public Object call() throws Exception {
                    HttpRequest request = HttpRequest
                            .post(FBConstants.GET_CODE);
                    // Both timeouts are 8 * 1000 = 8000 ms.
                    request.connectTimeout(8 * 1000);
                    request.readTimeout(8 * 1000);
                    request.form("MOBILE", phone, "UTF-8");
                    request.form("TYPE", "1", "UTF-8");
                    // ok() is true only for HTTP 200; any other status returns null, which
                    // onSuccess then reports as an error instead of onException.
                    if (request.ok()) {
                        String result = Strings.toString(request.bufferedReader());
                        LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                        // onSuccess casts the parsed value to BaseEntity, so anything else
                        // returned here would throw ClassCastException there.
                        CommonInPacket<BaseEntity> inp = new CommonInPacket<>(result);
                        return inp.parseData(UserRootEntity.class);
                    } else return null;
                }

                @Override
                protected void onPreExecute() throws Exception {
                    super.onPreExecute();
                    RegistActivity.this.showProgress("请稍候…");
                }

                @Override
                protected void onSuccess(Object result) throws Exception {
                    super.onSuccess(result);
                    // Distinguishes a null result (non-200) from a parsed entity. A RESPCODE other
                    // than "0" shows the server's RESPMSG and does not start the timer.
                    if (ValueUtil.isNotEmpty(result)) {
                        BaseEntity entity = (BaseEntity) result;
                        if ("0".equals(entity.getRESPCODE())) {
                            // The countdown starts only after the server confirms with RESPCODE
                            // "0".
                            time.start();
                            codeText.setFocusable(true);
                            RegistActivity.this.showMessage("短信验证码已发送至您的手机");
                        } else {
                            RegistActivity.this.showMessage(entity.getRESPMSG());
                        }
                    } else {
                        RegistActivity.this.showMessage("出错");
                        // onFinish is called directly and then cancel, the same pair used in
                        // onException, so both failure paths end the timer the same way.
                        time.onFinish();
                        time.cancel();
                    }
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    super.onException(e);
                    RegistActivity.this.showMessage("连接服务器失败");
                    time.onFinish();
                    time.cancel();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    super.onFinally();
                    // Hides the progress dialog opened in onPreExecute.
                    RegistActivity.this.hideProgress();
                }
            };
            parseJsonDoGetCodeTask.execute();
        } else if (v.getId() == R.id.regist_btn) {//注册

            // Registration checks only that both fields are non-empty; the 11-character rule
            // applies just to the code request.
            if (ValueUtil.isStrEmpty(phoneText.getText().toString())) {
                this.showMessage("请输入手机号");
                return;
            }
            if (ValueUtil.isStrEmpty(codeText.getText().toString())) {
                this.showMessage("请输入验证码");
                return;
            }
            // Server-side validation of the code, and the move to the next screen, happen in
            // chechCode.
            chechCode();

        }
    }

    /**
     * 检查服务器验证码
     */
    public void chechCode() {
        // Unlike the code request, this task reads the phone and code fields inside call when it
        // runs, instead of capturing them at click time.
        SafeAsyncTask checkCodeTask = new SafeAsyncTask() {

            @Override
            public Object call() throws Exception {
                HttpRequest request = HttpRequest
                        .post(FBConstants.CHECK_CODE);
                request.connectTimeout(8 * 1000);
                request.readTimeout(8 * 1000);
                request.form("USER_NAME", phoneText.getText().toString(), "UTF-8");
                request.form("CHECK_CODE", codeText.getText().toString(), "UTF-8");
                request.form("TYPE", "1", "UTF-8");
                // APP_TYPE is sent only by this check request; TYPE "1" is sent by both.
                request.form("APP_TYPE", "1", "UTF-8");
                if (request.ok()) {
                    String result = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<BaseEntity> inp = new CommonInPacket<>(result);
                    return inp.parseData(UserRootEntity.class);
                } else return null;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                RegistActivity.this.showProgress("请稍候…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    BaseEntity entity = (BaseEntity) result;
                    // On RESPCODE "0" the phone number moves on as the PHONE extra, and this
                    // screen finishes, so pressing back does not return to it.
                    if ("0".equals(entity.getRESPCODE())) {
                        Intent it = new Intent(RegistActivity.this, RegistSecActivity.class);
                        it.putExtra("PHONE",phoneText.getText().toString());
                        RegistActivity.this.startActivity(it);
                        RegistActivity.this.finish();
                    } else {
                        RegistActivity.this.showMessage(entity.getRESPMSG());
                    }
                } else {
                    // A null result here comes from a non-200 response.
                    RegistActivity.this.showMessage("检验失败，请重试");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                // Unlike the code request's failure path, this one does not touch the timer.
                RegistActivity.this.showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                RegistActivity.this.hideProgress();
            }
        };
        checkCodeTask.execute();
    }
}
