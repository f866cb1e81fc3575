/*
 * Shows the details of a paid order. onCreate binds the layout views, reads a PayOrder from the
 * launching Intent and writes six of its fields into text views, and the navigation button closes
 * the screen.
 */
package com.zalrevik.qunina.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.model.PayOrder;

/**
 * <p>支付成功</p>
 * @Project:Qunina
 * @Title:PaySuccessActivity.java
 * @Package com.zalrevik.qunina.ui
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.carTextView)
    TextView carTextView;
    @InjectView(R.id.carPositionTextView)
    TextView carPositionTextView;
    @InjectView(R.id.nav_btn)
    Button navBtn;
    @InjectView(R.id.addressTextView)
    TextView addressTextView;
    @InjectView(R.id.serviceTextView)
    TextView serviceTextView;
    @InjectView(R.id.contactTextView)
    TextView contactTextView;
    @InjectView(R.id.bookTimeTextView)
    TextView bookTimeTextView;

    private PayOrder payOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pay_success_activity);
        // Must follow setContentView, since binding looks the ids up in the layout that was just
        // set.
        ButterKnife.inject(this);
        this.navBtn.setOnClickListener(this);
        // Expects the Intent to carry extras with key ORDER holding a PayOrder. With no extras at
        // all, getExtras returns null and this line throws. A missing key leaves payOrder null, so
        // the first setText below throws.
        this.payOrder = (PayOrder) this.getIntent().getExtras().get("ORDER");

        this.carTextView.setText(payOrder.getCarNo());
        this.contactTextView.setText(payOrder.getMobile());
        this.addressTextView.setText(payOrder.getAddress());
        this.carPositionTextView.setText(payOrder.getCarPosition());
        this.bookTimeTextView.setText(payOrder.getTime());
        this.serviceTextView.setText(payOrder.getService());

    }


    @Override
    public void onClick(View v) {
        // navBtn is the only view this listener is registered on, so in practice every click ends
        // the activity.
        if (v.getId() == R.id.nav_btn) {
            this.finish();
        }
    }
}
