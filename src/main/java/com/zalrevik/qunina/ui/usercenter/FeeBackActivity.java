/*
 * Screen for sending free-text feedback. onCreate binds the views and sends clicks on both buttons
 * to onClick. The nav button finishes the activity; the finish button validates the text and
 * starts a SafeAsyncTask. The task posts the user id, the content and an APP_TYPE of "1", then
 * parses the reply. On success the screen closes; otherwise the server message or an error is
 * shown, and a progress indicator covers the request from start to finish.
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
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

public class FeeBackActivity extends BaseActivity implements View.OnClickListener{
    private static String TAG = FeeBackActivity.class.getSimpleName();
    @InjectView(R.id.finish_btn) Button finishButton;
    @InjectView(R.id.feebackText) EditText feebackText;
    @InjectView(R.id.nav_btn) Button navButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feeback);
        // Must follow setContentView so the ids resolve against the feedback layout.
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs rather than else-if; because the ids differ, at most one
        // branch runs per click.
        if(v.getId() == R.id.nav_btn){
            finish();
        }
        if(v.getId() == R.id.finish_btn) {
            // Declared final so the anonymous task below can read it inside call().
            final String content = feebackText.getText().toString();
            if(ValueUtil.isStrEmpty(content)) {
                showMessage("请输入内容");
                return;
            }
            SafeAsyncTask<Object> feedbackTask = new SafeAsyncTask<Object>() {

                @Override
                public Object call() throws Exception {
                    HttpRequest httpRequest = HttpRequest.post(FBConstants.FEED_BACK);
                    // Connect and read each time out after 8000 ms.
                    httpRequest.connectTimeout(8000);
                    httpRequest.readTimeout(8000);
                    httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                    httpRequest.form("CONTENT", content, "UTF-8");
                    httpRequest.form("APP_TYPE", "1", "UTF-8");
                    // Remains null when the status is not 200, which ends in the generic error
                    // branch of onSuccess.
                    BaseEntity rootEntity = null;
                    if (httpRequest.ok()) {
                        String result = Strings.toString(httpRequest.bufferedReader());
                        LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                        CommonInPacket<BaseEntity> _inPacket = new CommonInPacket<BaseEntity>(result);
                        rootEntity = _inPacket.parseData(UserRootEntity.class);
                    }
                    return rootEntity;
                }

                @Override
                protected void onPreExecute() throws Exception {
                    super.onPreExecute();
                    showProgress("正在提交");
                }

                @Override
                protected void onSuccess(final Object result) throws Exception {
                    super.onSuccess(result);
                    if (ValueUtil.isNotEmpty(result)) {
                        BaseEntity rootEntity = (BaseEntity) result;
                        // On RESPCODE "0" the activity finishes, so the user cannot resubmit the
                        // same text from this screen; other codes show RESPMSG and keep the text
                        // for another try.
                        if ("0".equals(rootEntity.getRESPCODE())) {
                            showMessage("提交成功");
                            finish();
                        } else {
                            showMessage(rootEntity.getRESPMSG());
                        }
                    } else {
                        showMessage("出错");
                    }
                }

                @Override
                protected void onException(final Exception e) throws RuntimeException {
                    super.onException(e);
                    showMessage("连接服务器失败");
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    super.onFinally();
                    // Hides the progress shown in onPreExecute whichever path the task took.
                    hideProgress();
                }

            };
            feedbackTask.execute();
        }


    }
}
