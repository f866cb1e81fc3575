/*
 * Screen for buying car-wash tickets. It fetches the unit price from the server, lets the user set
 * a quantity with plus/minus buttons or by typing, shows a tiered discounted total, and takes one
 * of three payment channels. Pressing finish submits an order, and the returned order id goes to
 * UnionPay, WeChat or Alipay depending on payIndex. singlePrice gates totals and checkout, money
 * carries the discounted total to the Alipay and WeChat paths, and subEntity holds the submitted
 * order. Results come back through onActivityResult, mHandler or a broadcast, and each success
 * reloads the ticket list and closes the screen.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.singleprice.SinglePriceEntity;
import com.zalrevik.qunina.model.singleprice.SinglePriceRootEntity;
import com.zalrevik.qunina.model.submitorder.SubmitOrderEntity;
import com.zalrevik.qunina.model.submitorder.SubmitOrderRootEntity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.zalrevik.qunina.utils.alipay.AlipayUtil;
import com.zalrevik.qunina.utils.alipay.Result;
import com.zalrevik.qunina.utils.weixinpay.WeixinPayUtil;
import com.github.kevinsawicki.http.HttpRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class BuyTicketActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = BuyTicketActivity.class.getSimpleName();
    /**
     * Zero means no channel has been chosen yet, and it blocks checkout. Each pay button sets this
     * value and swaps the check-box images, so the selected image follows the last button pressed.
     */
    private int payIndex = 0;//支付类型，1:银行卡支付，2：微信支付，3：支付宝支付
    /**
     * Written only by totalPrice, as String.valueOf of a float such as "112.5". Both the Alipay
     * order text and the WeChat fee are derived from it.
     */
    private String money = "0";//支付金额
    //微信
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private MyBroadcastReciver broad = new MyBroadcastReciver();

    @InjectView(R.id.numberEditText)
    EditText numberText;//购买数量

    @InjectView(R.id.bankPayBtn)
    ImageButton bankButton;//银联支付
    @InjectView(R.id.weixinPayBtn)
    ImageButton weixinButton;//微信支付
    @InjectView(R.id.aliPayBtn)
    ImageButton aliButton;//支付宝支付

    @InjectView(R.id.finish_btn)
    Button finishButton;//完成支付

    @InjectView(R.id.totalTextView)
    TextView totalTextView;//总价
    @InjectView(R.id.singlePriceTextView)
    TextView singlePriceTextView;//单价

    @InjectView(R.id.nav_btn)
    Button navButton;//返回
    @InjectView(R.id.jianBtn)
    Button jianButton;//减
    @InjectView(R.id.addBtn)
    Button addButton;//加

    /**
     * Unit price text from the server, null until loadPrice gets response code "0". While it is
     * empty, totalPrice returns early and the finish button refuses to submit.
     */
    private String singlePrice;


    /**
     * Order matters here. The layout must be set before ButterKnife.inject binds the fields, and
     * binding must finish before listeners are attached and before loadPrice starts writing to the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_ticket_activity);
        ButterKnife.inject(this);
        //微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        //单击事件
        navButton.setOnClickListener(this);
        jianButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        aliButton.setOnClickListener(this);
        bankButton.setOnClickListener(this);

        numberText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Any edit recalculates the total, including setText from the buttons or from
            // totalPrice itself. When totalPrice replaces empty text with "0", this fires again;
            // the second pass finds "0" and stops.
            @Override
            public void afterTextChanged(Editable s) {
                totalPrice();
                LogFactory.e(TAG, "=====值改变===" + s);
            }
        });

        //微信支付成功，广播过滤规则
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx.pay.result");
        // The permission argument limits delivery of this action to senders holding that
        // permission. The null handler makes onReceive run on the main thread.
        registerReceiver(broad, intentFilter, "com.zalrevik.qunina.permission.PAY_RESULT", null);

        loadPrice();
    }

    /**
     * @Description: 加载单价
     */
    public void loadPrice() {

        // call() posts the current user's USER_COMMID as COMM_ID and returns the parsed root
        // entity, or null when the HTTP status is not OK.
        SafeAsyncTask<Object> loadPriceTask = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                final HttpRequest request = getRequest(FBConstants.GET_PRICE);

                request.form("COMM_ID", MainApplication.getInstance().userEntity.getUSER_COMMID(), "UTF-8");
                final String result = Strings.toString(request.bufferedReader());
                LogFactory.i(TAG, "showMsgs--result:" + result + "----");

                SinglePriceRootEntity rootEntity = null;
                if (request.ok()) {
                    CommonInPacket<SinglePriceRootEntity> packet = new CommonInPacket<SinglePriceRootEntity>(result);
                    rootEntity = packet.parseData(SinglePriceRootEntity.class);
                }

                return rootEntity;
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

                    SinglePriceRootEntity rootEntity = (SinglePriceRootEntity) result;
                    // Only RESPCODE "0" counts as success. Any other code shows the server's
                    // RESPMSG and leaves singlePrice as it was.
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        SinglePriceEntity entity = rootEntity.getRESULT();
                        singlePrice = entity.getPRICE();
                        singlePriceTextView.setText("(洗车券单价" + singlePrice + "元)");
                        // Recomputed here because the quantity may have been edited before the
                        // price arrived, when totalPrice returned early.
                        totalPrice();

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
                hideProgress();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        loadPriceTask.execute();
    }


    /**
     * Dispatches on view id. The plus and minus branches first turn empty text into "0" so
     * parseInt gets a number. Minus only decrements above zero, so this button never takes the
     * count below 0. Example: text "2" and plus gives "3".
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.jianBtn) {
            if (ValueUtil.isStrEmpty(numberText.getText().toString())) {
                numberText.setText("0");
            }
            int number = Integer.parseInt(numberText.getText().toString());
            if (number > 0) {
                number--;
                numberText.setText(String.valueOf(number));
                totalPrice();
            }

        } else if (v.getId() == R.id.addBtn) {
            if (ValueUtil.isStrEmpty(numberText.getText().toString())) {
                numberText.setText("0");
            }
            int number = Integer.parseInt(numberText.getText().toString());
            number++;
            numberText.setText(String.valueOf(number));
            totalPrice();

        } else if (v.getId() == R.id.bankPayBtn) {
            payIndex = 1;
            bankButton.setImageResource(R.drawable.check_box_sel);
            weixinButton.setImageResource(R.drawable.check_box_normal);
            aliButton.setImageResource(R.drawable.check_box_normal);
        } else if (v.getId() == R.id.weixinPayBtn) {
            payIndex = 2;
            bankButton.setImageResource(R.drawable.check_box_normal);
            weixinButton.setImageResource(R.drawable.check_box_sel);
            aliButton.setImageResource(R.drawable.check_box_normal);
        } else if (v.getId() == R.id.aliPayBtn) {
            payIndex = 3;
            bankButton.setImageResource(R.drawable.check_box_normal);
            weixinButton.setImageResource(R.drawable.check_box_normal);
            aliButton.setImageResource(R.drawable.check_box_sel);
        } else if (v.getId() == R.id.finish_btn) {
            // Checks run in order: zero quantity, then no channel, then no unit price. The type
            // sent is "1" for bank card and "2" for both WeChat and Alipay.
            int number = Integer.parseInt(numberText.getText().toString());
            if (number == 0) {
                showMessage("请输入购买数量");
            } else if (payIndex == 0) {
                showMessage("请选择支付方式");
            } else if (TextUtils.isEmpty(singlePrice)) {
                showMessage("未获取到洗车券单价");
            } else {
                //先调购买接口获取订单号，再调用支付接口支付
                buyTicket(payIndex == 1 ? "1" : "2");
            }
        }

    }

    /**
     * @Description: 购买提交订单
     */
    public void buyTicket(final String type) {

        // call() submits USER_ID, the current quantity text, type and COMM_ID. On RESPCODE "0",
        // subEntity is stored, and payIndex at that moment picks the payment path.
        SafeAsyncTask<Object> buyTicketTask = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                final HttpRequest request = getRequest(FBConstants.BUY_TICKET);

                request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                request.form("NUMBER", numberText.getText().toString(), "UTF-8");
                request.form("TYPE", type, "UTF-8");
                request.form("COMM_ID", MainApplication.getInstance().userEntity.getUSER_COMMID(), "UTF-8");

                final String result = Strings.toString(request.bufferedReader());
                LogFactory.i(TAG, "showMsgs--result:" + result + "----");

                SubmitOrderRootEntity rootEntity = null;
                if (request.ok()) {
                    CommonInPacket<SubmitOrderRootEntity> packet = new CommonInPacket<SubmitOrderRootEntity>(result);
                    rootEntity = packet.parseData(SubmitOrderRootEntity.class);
                }

                return rootEntity;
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

                    SubmitOrderRootEntity rootEntity = (SubmitOrderRootEntity) result;
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        subEntity = rootEntity.getRESULT();
                        if (payIndex == 1) {
                            //银联支付
                            if (ValueUtil.isStrNotEmpty(subEntity.getORDER_ID())) {
                                String serverMode = "00";
                                // The payment outcome is not returned here; it arrives later in
                                // onActivityResult. A return of -1 leads to the plugin install
                                // prompt instead.
                                int ret = UPPayAssistEx.startPay(BuyTicketActivity.this, null, null, subEntity.getORDER_ID(), serverMode);
                                //serverMode: 00 获取银联生产环境标示
                                if (ret == -1) {
                                    //需要重新安装控件
                                    UPPayAssistEx.installUPPayPlugin(BuyTicketActivity.this);
                                }
                            } else {
                                showMessage("获取订单号失败，请重试");
                            }


                        } else if (payIndex == 2) {
                            // WeChat needs a prepay id first, fetched by GetPrepayIdTask. The
                            // amount it charges comes from money.
                            GetPrepayIdTask getPrepayId = new GetPrepayIdTask();
                            getPrepayId.execute();
                        } else if (payIndex == 3) {
                            //支付宝支付
                            aliPay(subEntity.getORDER_ID());
                        }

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
                hideProgress();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        buyTicketTask.execute();
    }


    /**
     * @Description: 银联支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored. Otherwise the pay_result extra picks the message:
        // success also reloads the ticket list and closes the screen. Fail and cancel leave the
        // screen open for another attempt, and any other value shows nothing.
        if (data == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");

        if (payResult.equalsIgnoreCase("success")) {
            showMessage(" 支付成功! ");
            MyTicketListActivity.getInstance().loadData();
            finish();

        } else if (payResult.equalsIgnoreCase("fail")) {
            showMessage(" 支付失败! ");
        } else if (payResult.equalsIgnoreCase("cancel")) {
            showMessage(" 你已取消了本次订单的支付! ");
        }
    }

    /**
     * Set only in buyTicket's onSuccess; GetPrepayIdTask reads the order id from it.
     */
    SubmitOrderEntity subEntity;

    /**
     * Created with the activity on the main thread, so handleMessage can update views. The Alipay
     * worker thread posts what=1 with the raw result string, and other what values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;
                    LogFactory.e(TAG, "===支付宝支付吗====" + resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("支付成功");
                        MyTicketListActivity.getInstance().loadData();
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Reached for "8000", which shows a still-confirming message without
                        // closing. Every other status falls through to failure.
                        showMessage("支付结果确认中");
                    } else {
                        showMessage("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * @Description: 支付宝支付
     */
    public void aliPay(String orderNo) {
        // Builds the order text from the ticket count, the discounted money and the server order
        // number, then signs it. Only the signature is URL-encoded before it and the sign type are
        // appended. If UTF-8 encoding threw, the unencoded signature would be used, since the
        // exception is only printed.
        String orderInfo = AlipayUtil.getOrderInfo("购买洗车券", "购买" + numberText.getText().toString() + "张洗车券", money, orderNo);

        // 对订单做RSA 签名
        String sign = AlipayUtil.sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + AlipayUtil.getSignType();

        // PayTask.pay blocks until the Alipay flow ends. It therefore runs on its own thread and
        // hands its result to mHandler rather than touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BuyTicketActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * @Description: 计算总价
     */
    public void totalPrice() {
        // Empty text becomes "0" first, which re-enters through the text watcher. The tiers test
        // the undiscounted total: below 100 there is no discount, from 100 up to but not including
        // 300 the factor is 0.9, and 300 or more uses 0.8. Example: price "12.5" times quantity 10
        // is 125.0, which lands in the middle tier, so 112.5 is shown as the discounted price.
        if (ValueUtil.isStrEmpty(numberText.getText().toString())) {
            numberText.setText("0");
        }
        // 单价尚未加载
        if (TextUtils.isEmpty(singlePrice)) {
            return;
        }
        int number = Integer.parseInt(numberText.getText().toString());
        float total = Float.parseFloat(singlePrice) * number;
        float afterTotal = 0;

        if (total < 100) {

            afterTotal = total;
            totalTextView.setText("总价：" + total + "元");

        } else if (total >= 100 && total < 300) {
            afterTotal = (float) (total * 0.9);
            totalTextView.setText("原价：" + total + "元，折后价：" + afterTotal + "元");

        } else if (total >= 300) {
            afterTotal = (float) (total * 0.8);
            totalTextView.setText("原价：" + total + "元，折后价：" + afterTotal + "元");

        }
        // Always stores the discounted amount, so both Alipay and WeChat charge the price after
        // discount. With the price loaded and quantity 0, money becomes "0.0".
        money = String.valueOf(afterTotal);

    }

    /**
     * doInBackground posts the product arguments to the WeChat unified-order endpoint and decodes
     * the XML reply into a map. onPostExecute runs on the main thread and builds a PayReq from
     * prepay_id to send to the WeChat app. If the id is empty, it shows a failure instead.
     * Progress is hidden on both branches.
     */
    private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            String prepay_id = result.get("prepay_id");
            if (ValueUtil.isStrNotEmpty(prepay_id)) {
                PayReq req = WeixinPayUtil.genPayReq(prepay_id);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                msgApi.sendReq(req);
                hideProgress();
            } else {
                hideProgress();
                showMessage("签名失败");
            }


        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {

            // The fee is sent in hundredths of money, rounded: "112.5" becomes 11250.
            int totalFee = Math.round(Float.parseFloat(money) * 100);
            String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
            String entity = WeixinPayUtil.genProductArgs("购买" + numberText.getText().toString() + "张洗车券", subEntity.getORDER_ID(), String.valueOf(totalFee));
            Log.e("orion", entity);
            byte[] buf = Util.httpPost(url, entity);
            // The reply bytes are decoded with the platform default charset before XML parsing.
            String content = new String(buf);
            Log.e("orion", content);
            Map<String, String> xml = WeixinPayUtil.decodeXml(content);
            return xml;
        }
    }

    /**
     * 广播接收器
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        /**
         * errorCode "0" is success and, like the other channels, reloads the ticket list and
         * closes the screen. "-2" is reported as a cancellation, and any other code, including a
         * missing one, as failure.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断不同的广播
            if (intent.getAction().equals("wx.pay.result")) {
                String errorCode = intent.getStringExtra("errorCode");
                if ("0".equals(errorCode)) {
                    showMessage("支付成功");
                    MyTicketListActivity.getInstance().loadData();
                    finish();
                } else if ("-2".equals(errorCode)) {
                    showMessage("取消了支付");
                } else {
                    showMessage("支付失败");
                }
            }

        }
    }

    /**
     * Must stay paired with the registerReceiver call in onCreate, because unregistering a
     * receiver that is not registered throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broad);
    }
}
