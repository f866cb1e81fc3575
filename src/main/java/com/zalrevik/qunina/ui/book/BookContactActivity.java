/*
 * Lets the user pick a saved contact mobile number or type a new one for a booking. onCreate
 * splits the comma-separated contact string cached on the application's user entity into a list
 * that backs the ListView, and tapping a row copies that number into the edit box. The finish
 * button checks the input and passes it to BookIndexActivity. If the number is new, it is appended
 * to the list, the joined string is written back to the user entity and posted to the server in a
 * background task, and the screen closes. The nav button only closes the screen.
 */
package com.zalrevik.qunina.ui.book;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.BaseEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.adapter.ContactListAdapter;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description:联系方式Activity
 */
public class BookContactActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "BookContactActivity";

    @InjectView(R.id.nav_btn)
    Button navButton;

    @InjectView(R.id.contactListView)
    ListView listView;

    @InjectView(R.id.finish_btn)
    Button finishButton;

    @InjectView(R.id.mobileEditText)
    EditText mobileEditText;

    ContactListAdapter adapter;

    /**
     * Shared by the adapter and the row click listener, so a clicked position indexes straight
     * into it.
     */
    List<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_contact_activity);
        // Must follow setContentView so the annotated fields resolve against the inflated layout.
        ButterKnife.inject(this);

        String contact = MainApplication.getInstance().userEntity.getUSER_CONTACT();
        if (ValueUtil.isStrNotEmpty(contact)) {
            // Example: a stored "a,b" gives two rows. split drops trailing empty strings, but an
            // empty entry between two commas, as in "a,,b", still becomes a row.
            String[] cs = contact.split(",");
            for (String co : cs) {
                list.add(co);
            }
        }

        adapter = new ContactListAdapter(this, list);
        navButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String mobile = list.get(position);
                mobileEditText.setText(mobile);
            }
        });
    }

    /**
     * Posts the user id and the whole comma-joined contact string with 8-second connect and read
     * timeouts. A non-OK status leaves the result null, which onSuccess only logs as a failed
     * save. Nothing here undoes the change the caller already made to the cached user entity.
     */
    public void updateContact(final String contact) {
        SafeAsyncTask<Object> updateContactTask = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                BaseEntity rootEntity = null;

                HttpRequest httpRequest = HttpRequest
                        .post(FBConstants.MODIFY_CONTACT);
                httpRequest.connectTimeout(8000);
                httpRequest.readTimeout(8000);

                httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                httpRequest.form("CONTACT", contact, "UTF-8");

                if (httpRequest.ok()) {
                    String result = Strings.toString(httpRequest.bufferedReader());

                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");

                    CommonInPacket<BaseEntity> inPacket = new CommonInPacket<BaseEntity>(
                            result);

                    rootEntity = inPacket.parseData(BaseEntity.class);
                }
                return rootEntity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
            }

            @Override
            protected void onSuccess(Object t) throws Exception {
                super.onSuccess(t);

                if (ValueUtil.isNotEmpty(t)) {
                    BaseEntity user = (BaseEntity) t;
                    LogFactory.d(TAG, "保存成功");
                } else {
                    LogFactory.d(TAG, "保存失败");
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
                // onFinally runs after either success or an exception, so the progress indicator
                // is cleared on both paths.
                hideProgress();
            }
        };
        updateContactTask.execute();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.finish_btn) {
            String mobile = mobileEditText.getText().toString();
            if (ValueUtil.isStrEmpty(mobile)) {
                showMessage("请输入联系方式");
            } else if (mobile.length() != 11) {
                showMessage("请输入正确的手机号码");
            } else {
                // The chosen number goes to the booking screen even when it is already in the
                // saved list.
                BookIndexActivity.getInstance().setMobile(mobile);
                StringBuffer buff = new StringBuffer();
                // Only a new number is stored and sent to the server as a comma-separated list
                if (list.indexOf(mobile) == -1) {
                    list.add(mobile);
                    // Rebuilds the full string from the list instead of appending. For example,
                    // saved [a, b] plus new c gives "a,b,c", with no comma after the last entry.
                    for (int i = 0; i < list.size(); i++) {
                        buff.append(list.get(i));
                        if (i != list.size() - 1) {
                            buff.append(",");
                        }
                    }
                    // The cached entity is updated before the upload starts, so a later onCreate
                    // shows the new number even if the server save fails.
                    MainApplication.getInstance().userEntity.setUSER_CONTACT(buff.toString());
                    updateContact(buff.toString());
                }
                // Closes without waiting for the upload, so the task's callbacks run after the
                // screen has begun finishing.
                finish();
            }
        }

    }
}
