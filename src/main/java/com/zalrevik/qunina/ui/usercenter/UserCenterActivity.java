/*
 * Shows the signed-in user's profile from the application singleton and a list of the user's cars
 * fetched from the server, and offers back, edit-profile and logout actions. onCreate binds the
 * views and attaches CarListAdapter to a list that loadData later refills in place. onResume
 * refreshes the profile text and reloads the cars on every return to the screen, so edits made in
 * ModifyUserActivity show up. Logout clears the session in memory and the saved credentials before
 * closing.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.car.CarEntity;
import com.zalrevik.qunina.model.car.CarRootEntity;
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.ui.adapter.CarListAdapter;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.PreferenceManager;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = UserCenterActivity.class.getSimpleName();
    @InjectView(R.id.commNameTextView) TextView commNameTextView;
    @InjectView(R.id.mobileTextView)   TextView mobileTextView;
    @InjectView(R.id.nameTextView) TextView nameTextView;
    @InjectView(R.id.nav_btn) Button navButton;
    @InjectView(R.id.logoutBtn) Button logoutButton;
    @InjectView(R.id.carListView) ListView carListView;
    @InjectView(R.id.editBtn) Button editButton;
    private CarListAdapter carAdapter;
    /**
     * Shared with carAdapter; it is cleared and refilled rather than replaced, so the adapter
     * keeps seeing the same instance.
     */
    private List<CarEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center);
        ButterKnife.inject(this);
        // All three buttons route through onClick, which tells them apart by view id.
        navButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        carAdapter = new CarListAdapter(this, list);
        carListView.setAdapter(carAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userEntity must be set here; logout nulls it but finishes this activity right after.
        UserEntity userEntity = MainApplication.getInstance().userEntity;
        mobileTextView.setText(MainApplication.getInstance().mobile);
        nameTextView.setText(userEntity.getUSER_NAME());
        commNameTextView.setText(userEntity.getUSER_COMMNAME());
        loadData();
    }

    public void loadData() {
        SafeAsyncTask loadCarListTask = new SafeAsyncTask() {
            @Override
            public Object call() throws Exception {
                // Posts USER_ID as a form field with 8-second connect and read timeouts.
                HttpRequest httpRequest = HttpRequest.post(FBConstants.USER_CAR);
                httpRequest.connectTimeout(8000);
                httpRequest.readTimeout(8000);
                httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                // The body is read and logged before the status check, so error responses are
                // logged too.
                String result = Strings.toString(httpRequest.bufferedReader());
                LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                CarRootEntity entity = null;
                // Only a response with an OK status is parsed; otherwise null is returned for
                // onSuccess to handle.
                if (httpRequest.ok()) {
                    CommonInPacket<CarRootEntity> packet = new CommonInPacket<CarRootEntity>(result);
                    entity = packet.parseData(CarRootEntity.class);
                }
                return entity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress();
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    CarRootEntity rootEntity = (CarRootEntity) result;
                    // A response code of "0" counts as success; any other code shows the server's
                    // own message and leaves the current list as it is.
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        list.clear();
                        list.addAll(rootEntity.getRESULT());
                        carAdapter.notifyDataSetChanged(list);
                    } else {
                        showMessage(rootEntity.getRESPMSG());
                    }
                } else {
                    showMessage("查询失败");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                // Reports failures raised by the task as a connection failure.
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Hides the progress shown in onPreExecute.
                hideProgress();
            }
        };
        loadCarListTask.execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.editBtn) {
            // Profile changes made there reach this screen through onResume.
            Intent intent = new Intent(this, ModifyUserActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.logoutBtn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否确定退出登录？");
            builder.setTitle("提示");
            // The confirm label sits on the negative button and cancel on the positive one; the
            // handlers follow the labels.
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Blanks the stored user name and password under the USERNAME preference group
                    // as well as the in-memory session, then closes this screen.
                    MainApplication.getInstance().isLogin = false;
                    MainApplication.getInstance().userEntity = null;
                    PreferenceManager.saveString("USERNAME", "USER_NAME", "");
                    PreferenceManager.saveString("USERNAME", "PWD", "");
                    finish();
                }
            });
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }
}
