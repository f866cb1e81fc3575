/*
 * Shows one order, loaded from the server by the ORDER_ID it was started with, and offers the
 * actions the order's STATE allows. onCreate binds the views, registers this activity as the click
 * listener for its buttons, rating buttons, detail row and four car images, then calls getDetail.
 * Each server action is a SafeAsyncTask: it posts a form carrying ORDER_ID, parses the reply
 * through CommonInPacket and acts on RESPCODE "0", showing progress before the request and hiding
 * it afterwards. The loaded entity and the URL list picList are shared state: onClick and payOrder
 * read entity, and the image clicks index into picList.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.BaseEntity;
import com.zalrevik.qunina.model.PayOrder;
import com.zalrevik.qunina.model.orderdetail.OrderDetailEntity;
import com.zalrevik.qunina.model.orderdetail.OrderDetailRootEntity;
import com.zalrevik.qunina.model.tips.TipsEntity;
import com.zalrevik.qunina.model.tips.TipsRootEntity;
import com.zalrevik.qunina.ui.PayOrderActivity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "OrderDetailActivity";
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.carTextView)
    TextView carTextView;
    @InjectView(R.id.contactTextView)
    TextView contactTextView;
    @InjectView(R.id.addressTextView)
    TextView addressTextView;
    @InjectView(R.id.bookTimeTextView)
    TextView bookTimeTextView;
    @InjectView(R.id.carPositionTextView)
    TextView carPositionTextView;
    @InjectView(R.id.priceBtn1)
    ImageButton priceBtn1;
    @InjectView(R.id.priceBtn2)
    ImageButton priceBtn2;
    @InjectView(R.id.priceBtn3)
    ImageButton priceBtn3;
    @InjectView(R.id.finish_btn)
    Button finishButton;
    @InjectView(R.id.serviceTextView)
    TextView serviceTextView;
    @InjectView(R.id.carImage1)
    ImageView carImage1;
    @InjectView(R.id.carImage2)
    ImageView carImage2;
    @InjectView(R.id.carImage3)
    ImageView carImage3;
    @InjectView(R.id.carImage4)
    ImageView carImage4;
    @InjectView(R.id.detailLayout)
    LinearLayout detailLayout;
    @InjectView(R.id.priceRelayout)
    RelativeLayout priceLayout;
    @InjectView(R.id.rightIcon)
    ImageView rightImageView;
    @InjectView(R.id.frontTextView)
    LinearLayout frontTextView;
    @InjectView(R.id.backTextView)
    LinearLayout backTextView;
    @InjectView(R.id.frontLayout)
    LinearLayout frontLayout;
    @InjectView(R.id.backLayout)
    LinearLayout backLayout;


    /**
     * Last successfully loaded order. It is null until the first getDetail succeeds, which is why
     * onClick checks it before the finish and detail actions.
     */
    OrderDetailEntity entity;
    /**
     * Read once from the launching intent and sent with every request made from this screen.
     */
    private String orderId;
    /**
     * Preview URLs, front images first and then back images, rebuilt on each successful detail
     * load; the carImage click indices depend on that order.
     */
    private ArrayList<String> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail);
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // The launching intent must carry an extras bundle with ORDER_ID. It is read before
        // getDetail runs, so the first request already has it.
        orderId = getIntent().getExtras().getString("ORDER_ID");
        priceBtn1.setOnClickListener(this);
        priceBtn2.setOnClickListener(this);
        priceBtn3.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        carImage1.setOnClickListener(this);
        carImage2.setOnClickListener(this);
        carImage3.setOnClickListener(this);
        carImage4.setOnClickListener(this);
        // Loading starts at once; until it succeeds, entity stays null and the labels keep the
        // text from the layout.
        getDetail();
    }

    public void getDetail(){
        SafeAsyncTask<Object> getDetailTask = new SafeAsyncTask<Object>(){
            @Override
            public Object call() throws Exception {
                // Posts ORDER_ID to the order-detail endpoint. A non-OK HTTP status leaves
                // rootEntity null, and onSuccess reports that as an error.
                HttpRequest request = getRequest(FBConstants.ORDER_DETAIL);
                request.form("ORDER_ID", orderId, "UTF-8");
                OrderDetailRootEntity rootEntity = null;
                if (request.ok()) {
                    String result = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<OrderDetailRootEntity> response = new CommonInPacket<>(result);
                    rootEntity = response.parseData(OrderDetailRootEntity.class);
                }
                return rootEntity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                // Paired with hideProgress in onFinally, so the indicator is removed on success
                // and on exception alike; the other three tasks follow the same pattern.
                showProgress("请稍候…");
            }

            @Override
            protected void onSuccess(Object o) throws Exception {
                super.onSuccess(o);
                // Three outcomes: no usable result shows a generic error, a RESPCODE other than
                // "0" shows the server's RESPMSG, and "0" fills the screen from RESULT.
                if (ValueUtil.isNotEmpty(o)) {
                    OrderDetailRootEntity rootEntity = (OrderDetailRootEntity) o;
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        entity = rootEntity.getRESULT();
                        // Cleared before the image branches so a reload never keeps URLs from the
                        // previous response; it stays empty when neither image branch runs.
                        picList.clear();
                        carTextView.setText(entity.getCAR_STYLE());
                        contactTextView.setText(entity.getMOBILE());
                        addressTextView.setText(entity.getCOMM_NAME());
                        carPositionTextView.setText(entity.getCAR_POSITION());
                        bookTimeTextView.setText(entity.getORDER_TIME());
                        serviceTextView.setText(entity.getSERVICE());
                        // STATE decides the bottom button: "0" makes it a pay action and "1" a
                        // cancel action, matching the branches in onClick; any other state hides
                        // it.
                        if("0".equals(entity.getSTATE())){
                            finishButton.setText("支付");
                        }else if("1".equals(entity.getSTATE())){
                            finishButton.setText("取消");
                        }else{
                            finishButton.setVisibility(View.GONE);
                        }
                        // The right arrow appears only for states "0" and "1", the same states in
                        // which tapping detailLayout opens ModifyOrderActivity.
                        if("0".equals(entity.getSTATE()) || "1".equals(entity.getSTATE())){
                            rightImageView.setVisibility(View.VISIBLE);
                        }else{
                            rightImageView.setVisibility(View.INVISIBLE);
                        }
                        // Rating buttons appear only for state "3" with GRADE "0". A successful
                        // priceOrder reloads the detail, so this check runs again against the
                        // server's new GRADE.
                        if("3".equals(entity.getSTATE()) && "0".equals(entity.getGRADE())){
                            priceLayout.setVisibility(View.VISIBLE);
                        }else{
                            priceLayout.setVisibility(View.GONE);
                        }
                        // Front photos appear for states "2" and "3" when FRONT_IMAGES is
                        // non-empty. setFrontPic puts the whole comma-separated list into picList,
                        // but only the first one or two URLs load into carImage1 and carImage2;
                        // any further URLs reach the preview screen only.
                        if(("2".endsWith(entity.getSTATE()) || "3".endsWith(entity.getSTATE()))
                                && ValueUtil.isStrNotEmpty(entity.getFRONT_IMAGES())){
                            frontTextView.setVisibility(View.VISIBLE);
                            frontLayout.setVisibility(View.VISIBLE);
                            setFrontPic();
                            String[] images = entity.getFRONT_IMAGES().split(",");
                            Picasso.with(OrderDetailActivity.this).load(images[0]).into(carImage1);
                            if(images.length>1)
                                Picasso.with(OrderDetailActivity.this).load(images[1]).into(carImage2);
                        }
                        // Back photos need state "3". setBackPic appends them after the front
                        // URLs: front "a,b" and back "c,d" give picList [a, b, c, d], with c and d
                        // loaded into carImage3 and carImage4.
                        if("3".endsWith(entity.getSTATE())
                                && ValueUtil.isStrNotEmpty(entity.getBACK_IMAGES())){
                            backTextView.setVisibility(View.VISIBLE);
                            backLayout.setVisibility(View.VISIBLE);
                            setBackPic();
                            String[] images = entity.getBACK_IMAGES().split(",");
                            Picasso.with(OrderDetailActivity.this).load(images[0]).into(carImage3);
                            if(images.length>1)
                                Picasso.with(OrderDetailActivity.this).load(images[1]).into(carImage4);
                        }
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
                // An exception from the request or the parsing ends here with a connection-failure
                // message; onFinally still hides the progress.
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        getDetailTask.execute();
    }

    /**
     * Resets picList to exactly the front URLs. It must run before setBackPic, because that method
     * only appends.
     */
    public void setFrontPic(){
        picList.clear();
        if(ValueUtil.isStrNotEmpty(entity.getFRONT_IMAGES())){
            String[] images = entity.getFRONT_IMAGES().split(",");
            for(String s : images){
                picList.add(s);
            }
        }
    }

    /**
     * Appends the back URLs after whatever picList already holds; when BACK_IMAGES is empty
     * nothing is added.
     */
    public void setBackPic(){
        if(ValueUtil.isStrNotEmpty(entity.getBACK_IMAGES())) {
            String[] images = entity.getBACK_IMAGES().split(",");
            for(String s : images){
                picList.add(s);
            }
        }
    }


    /**
     * Hands the whole picList and the starting position to PhotoPreviewActivity, which opens on
     * that image.
     */
    public void showPicture(int position){
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.putExtra("currentIndex", position);
        intent.putExtra("imageUrls", picList);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Routes every registered view by its id. The three rating buttons send the grades "1",
        // "2" and "3".
        if (v.getId() == R.id.nav_btn) {
            finish();
        }else if(v.getId() == R.id.priceBtn1){
            priceOrder("1");
        }else if(v.getId() == R.id.priceBtn2){
            priceOrder("2");
        }else if(v.getId() == R.id.priceBtn3){
            priceOrder("3");
        }else if(v.getId() == R.id.finish_btn && entity != null){
            if("0".equals(entity.getSTATE())){
                payOrder();
            }else if("1".equals(entity.getSTATE())){
                checkCancelOrder();
            }
        }else if(v.getId() == R.id.detailLayout && entity != null){
            if("0".equals(entity.getSTATE()) || "1".equals(entity.getSTATE())){
                Intent intent = new Intent(this, ModifyOrderActivity.class);
                intent.putExtra("ORDER_DETAIL", entity);
                startActivity(intent);
            }
        }else if(v.getId() == R.id.carImage1){
            // Front images sit at the start of picList, so carImage1 and carImage2 map to indices
            // 0 and 1.
            showPicture(0);}
        else if(v.getId() == R.id.carImage2){
            showPicture(1);}
        else if(v.getId() == R.id.carImage3){
            // Back images form the tail of picList, so the first back image sits at size minus
            // back count. With front "a,b" and back "c,d", 4 - 2 = 2 for carImage3 and 3 for
            // carImage4. With no front images the same formula gives 0 and 1.
            showPicture(picList.size() - entity.getBACK_IMAGES().split(",").length);}
        else if(v.getId() == R.id.carImage4){
            showPicture(picList.size() - entity.getBACK_IMAGES().split(",").length + 1);}
    }

    /**
     * Copies the loaded order into a PayOrder for PayOrderActivity, so it needs entity to be set,
     * which onClick checks first. CAR_STYLE goes into carNo, TICKET_NUMBER into number and PRICE
     * into money.
     */
    public void payOrder(){
        PayOrder payOrder = new PayOrder();
        payOrder.setOrderId(entity.getORDER_ID());
        payOrder.setCarNo(entity.getCAR_STYLE());
        payOrder.setMobile(entity.getMOBILE());
        payOrder.setAddress(entity.getCOMM_NAME());
        payOrder.setTime(entity.getORDER_TIME());
        payOrder.setNumber(entity.getTICKET_NUMBER());
        payOrder.setMoney(entity.getPRICE());
        payOrder.setCarPosition(entity.getCAR_POSITION());
        payOrder.setService(entity.getSERVICE());
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("ORDER", payOrder);
        startActivity(intent);
    }

    /**
     * Asks the cancel-check endpoint for a tip text before anything is cancelled. On RESPCODE "0"
     * a dialog shows the tip. Its negative button, labelled 确定 (OK), dismisses the dialog and
     * calls cancelOrder; its positive button, labelled 取消 (Cancel), only dismisses. In this class
     * cancelOrder is reached only through that confirmation.
     */
    public void checkCancelOrder(){
        SafeAsyncTask<Object> checkCancelOrderTask = new SafeAsyncTask<Object>(){
            @Override
            public Object call() throws Exception {
                // Sends only ORDER_ID; the reply is parsed as a TipsRootEntity whose RESULT
                // carries the tip text.
                HttpRequest request = getRequest(FBConstants.CANCEL_CHECK);
                request.form("ORDER_ID", orderId, "UTF-8");
                TipsRootEntity rootEntity = null;
                if (request.ok()) {
                    String result = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<TipsRootEntity> response = new CommonInPacket<>(result);
                    rootEntity = response.parseData(TipsRootEntity.class);
                }
                return rootEntity;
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
                    TipsRootEntity rootEntity = (TipsRootEntity) o;
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        TipsEntity tipsEntity = rootEntity.getRESULT();
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                        builder.setMessage(tipsEntity.getTIPS());
                        builder.setTitle("提示");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                dialog.dismiss();
                                cancelOrder();
                            }
                        });
                        builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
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
        checkCancelOrderTask.execute();
    }

    /**
     * Cancels the order with its ORDER_ID and the application's userId. On RESPCODE "0" it shows a
     * success message and finishes this screen, so the order is not reloaded here.
     */
    public void cancelOrder(){
        SafeAsyncTask<Object> cancelOrderTask = new SafeAsyncTask<Object>(){
            @Override
            public Object call() throws Exception {
                HttpRequest request = getRequest(FBConstants.CANCEL_ORDER);
                request.form("ORDER_ID", orderId, "UTF-8");
                // userId is read from the application singleton at request time, so it reflects
                // whoever is signed in when the cancel is confirmed.
                request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                BaseEntity rootEntity = null;
                if (request.ok()) {
                    String result = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<BaseEntity> response = new CommonInPacket<>(result);
                    rootEntity = response.parseData(BaseEntity.class);
                }
                return rootEntity;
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
                        showMessage("订单取消成功");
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
                hideProgress();
            }
        };
        cancelOrderTask.execute();
    }

    /**
     * Posts the chosen grade for this order, sent as GRADE alongside ORDER_ID.
     */
    public void priceOrder(final String type){
        SafeAsyncTask<Object> priceOrderTask = new SafeAsyncTask<Object>(){
            @Override
            public Object call() throws Exception {
                HttpRequest request = getRequest(FBConstants.ORDER_PRAISE);
                request.form("ORDER_ID", orderId, "UTF-8");
                request.form("GRADE", type, "UTF-8");
                BaseEntity rootEntity = null;
                if (request.ok()) {
                    String result = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<BaseEntity> response = new CommonInPacket<>(result);
                    rootEntity = response.parseData(BaseEntity.class);
                }
                return rootEntity;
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
                        showMessage("评价成功，感谢您的参与！");
                        // Reloading refreshes STATE and GRADE, so the rating row hides itself once
                        // the server records a grade.
                        getDetail();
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
                // Failures leave the rating row as it was, so the user can tap a grade again.
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        priceOrderTask.execute();
    }
}
