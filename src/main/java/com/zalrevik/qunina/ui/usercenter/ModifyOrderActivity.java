/*
 * Lets a user change the booked time of an existing order and send the change to the server.
 * onCreate binds the views, takes the OrderDetailEntity passed under the "ORDER_DETAIL" extra and
 * fills the text fields from it. Clicking the layout5 area opens BookTimeIndexActivity, and
 * setBookTime replaces the shown time. The finish button runs eidtOrder, which posts the order id
 * with the time currently displayed and closes the screen on a "0" response code. A static
 * instance field, set in onCreate and cleared in onDestroy, exposes the live screen to other code.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.BaseEntity;
import com.zalrevik.qunina.model.orderdetail.OrderDetailEntity;
import com.zalrevik.qunina.ui.book.BookTimeIndexActivity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

public class ModifyOrderActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.finish_btn)
    Button finishButton;

    @InjectView(R.id.mobileEditText)
    TextView mobileEditText;
    @InjectView(R.id.commNameEditText)
    TextView commNameEditText;
    @InjectView(R.id.carStyleEditText)
    TextView carStyleEditText;
    @InjectView(R.id.carPositionEditText)
    TextView carPositionEditText;
    @InjectView(R.id.bookTimeEditText)
    TextView bookTimeEditText;
    @InjectView(R.id.priceTextView)
    TextView priceTextView;
    @InjectView(R.id.serviceEditText)
    TextView serviceEditText;
    @InjectView(R.id.layout5)
    RelativeLayout layout5;

    /**
     * The order being edited. It is set once in onCreate and read again by eidtOrder for its
     * ORDER_ID.
     */
    private OrderDetailEntity payOrder;


    /**
     * Holds the most recently created screen. getInstance returns null before onCreate runs and
     * after onDestroy clears it.
     */
    private static ModifyOrderActivity instance;

    public static ModifyOrderActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    private static String TAG="BookIndexActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.modify_order_activity);
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        layout5.setOnClickListener(this);

        // The cast requires the starting Intent to carry an OrderDetailEntity under
        // "ORDER_DETAIL". Of the fields filled below, only the booking time is sent back later;
        // the others just display the order.
        payOrder = (OrderDetailEntity) getIntent().getExtras().get("ORDER_DETAIL");

        mobileEditText.setText(payOrder.getMOBILE());
        commNameEditText.setText(payOrder.getCOMM_NAME());
        carStyleEditText.setText(payOrder.getCAR_STYLE());
        carPositionEditText.setText(payOrder.getCAR_POSITION());
        bookTimeEditText.setText(payOrder.getORDER_TIME());
        serviceEditText.setText(payOrder.getSERVICE());

    }

    /**
     * Only changes the displayed text. The new time reaches the server when eidtOrder reads this
     * field.
     */
    public void setBookTime(String bookTime){
        bookTimeEditText.setText(bookTime);
    }

    public void eidtOrder() {

        SafeAsyncTask editOrderTask = new SafeAsyncTask() {
            @Override
            public Object call() throws Exception {
                BaseEntity result = null;

                String url = FBConstants.EDIT_BOOK_TIME;
                HttpRequest request = getRequest(url);
                request.form("ORDER_ID", payOrder.getORDER_ID(), "UTF-8");
                // The time comes from the text view, not from payOrder, so a value set through
                // setBookTime is what gets sent.
                request.form("BOOK_TIME", bookTimeEditText.getText().toString(), "UTF-8");

                // The body is read and logged before ok() is checked, so error responses are
                // logged too. With a non-OK status, result stays null.
                String response = Strings.toString(request.bufferedReader());
                LogFactory.i(TAG, "showMsgs--result:" + response + "----");
                if (request.ok()) {
                    CommonInPacket<BaseEntity> jsonRoot = new CommonInPacket<>(response);
                    result = jsonRoot.parseData(BaseEntity.class);
                }

                return result;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
            }

            @Override
            protected void onSuccess(Object resultValue) throws Exception {
                super.onSuccess(resultValue);
                if (ValueUtil.isNotEmpty(resultValue)) {
                    BaseEntity rootEntity = (BaseEntity) resultValue;
                    // A RESPCODE of "0" counts as success and closes the screen. Any other code
                    // shows the server's RESPMSG, while a null result from a non-OK status falls
                    // through to the generic failure message.
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        showMessage("修改成功");
                        finish();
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
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
            }
        };
        editOrderTask.execute();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nav_btn) {
            ModifyOrderActivity.this.finish();
        } else if (view.getId() == R.id.finish_btn) {
            eidtOrder();
        } else if (view.getId() == R.id.layout5) {
            // Starts BookTimeIndexActivity without extras and without waiting for a result. The
            // displayed time changes only through setBookTime.
            Intent intent = new Intent(ModifyOrderActivity.this, BookTimeIndexActivity.class);
            startActivity(intent);
        }
    }
}
