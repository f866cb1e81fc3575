/*
 * Shows an order passed in the launching Intent and lets the user pay it either with a car-wash
 * ticket from a list or online through UnionPay, WeChat Pay or Alipay. onCreate binds the views,
 * fills in the order details and starts loadTicket, which fetches the user's tickets into list.
 * Clicks on the payment buttons or ticket rows record the choice in payIndex. The finish button
 * posts the order to the server with a TYPE code through getOrderNo, and the reply either
 * completes a ticket payment or starts the chosen payment SDK. Results arrive through
 * onActivityResult, mHandler or the broadcast receiver, and each success path calls paySuccess and
 * then finishes.
 */
package com.zalrevik.qunina.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.zalrevik.qunina.model.PayOrder;
import com.zalrevik.qunina.model.submitorder.SubmitOrderEntity;
import com.zalrevik.qunina.model.submitorder.SubmitOrderRootEntity;
import com.zalrevik.qunina.model.ticket.TicketEntity;
import com.zalrevik.qunina.model.ticket.TicketRootEntity;
import com.zalrevik.qunina.ui.adapter.MyTicketAdapter;
import com.zalrevik.qunina.ui.usercenter.Util;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单支付页面
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener{

	private static String TAG = PayOrderActivity.class.getSimpleName();

	@InjectView(R.id.mobileTextView)
	TextView mobileTextView;

	@InjectView(R.id.weixinPayBtn)
	ImageButton weixinBtn;

	@InjectView(R.id.nav_btn)
	Button navBtn;

	@InjectView(R.id.totalTextView)
	TextView totalTextView;

	@InjectView(R.id.ticketListView)
	ListView listView;

	@InjectView(R.id.myTicketTextView)
	TextView myTicketTextView;

	@InjectView(R.id.bookTimeTextView)
	TextView booTimeTextView;

	@InjectView(R.id.carPositionTextView)
	TextView carPositionTextView;

	@InjectView(R.id.aliPayBtn)
	ImageButton alipayBtn;

	@InjectView(R.id.carTextView)
	TextView carTextView;

	@InjectView(R.id.addressTextView)
	TextView addressTextView;

	@InjectView(R.id.serviceTextView)
	TextView serviceTextView;

	@InjectView(R.id.bankPayBtn)
	ImageButton bankBtn;

	@InjectView(R.id.finish_btn)
	Button finishBtn;


	/**
	 * Receives the filled ticket list through notifyDataSetChanged(list) and the current choice
	 * through notifyDataSetChanged(payIndex); its ticket rows report clicks to listener.
	 */
	private MyTicketAdapter adapter;

	private PayOrder payOrder;

	/**
	 * The same instance is handed to the adapter, and only loadTicket adds to it; a non-negative
	 * payIndex is a position in this list.
	 */
	private List<TicketEntity> list = new ArrayList<>();


	/**
	 * Encodes the payment choice: -4 means nothing chosen yet, -1 UnionPay, -2 WeChat Pay, -3
	 * Alipay, and 0 or more the position of a ticket in list.
	 */
	private int payIndex = -4;

	/**
	 * Registered with the app id in onCreate and again just before each WeChat request is sent.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private MyBroadcastReciver broad = new MyBroadcastReciver();

	/**
	 * Handles ticket row clicks: it unchecks all three online buttons, then reads the clicked
	 * view's tag as the ticket position. For example, a tag of "2" sets payIndex to 2, so the
	 * finish button pays with list.get(2). A tag that is not numeric throws NumberFormatException.
	 */
	private View.OnClickListener listener =new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			bankBtn.setImageResource(R.drawable.check_box_normal);
			weixinBtn.setImageResource(R.drawable.check_box_normal);
			alipayBtn.setImageResource(R.drawable.check_box_normal);
			payIndex = Integer.parseInt(v.getTag().toString());
			adapter.notifyDataSetChanged(payIndex);
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_activity);
		ButterKnife.inject(this);
		msgApi.registerApp(WeixinPayUtil.APP_ID);
		navBtn.setOnClickListener(this);
		finishBtn.setOnClickListener(this);
		bankBtn.setOnClickListener(this);
		weixinBtn.setOnClickListener(this);
		alipayBtn.setOnClickListener(this);
		// The adapter must exist before loadTicket starts, because its onSuccess notifies it.
		adapter=new MyTicketAdapter(list,this,listener);
		listView.setAdapter(adapter);
		// The launching Intent must carry a PayOrder under "ORDER"; paySuccess passes the same
		// object on.
		payOrder = (PayOrder)getIntent().getExtras().get("ORDER");
		// Builds the summary from the order's ticket count and price; for example, number 2 and
		// money 30 read as 2 tickets or 30 yuan.
		totalTextView.setText("您可使用"+payOrder.getNumber()+"张洗车券或支付"+payOrder.getMoney()+"元");
		carTextView.setText(payOrder.getCarNo());
		mobileTextView.setText(payOrder.getMobile());
		addressTextView.setText(payOrder.getAddress());
		carPositionTextView.setText(payOrder.getCarPosition());
		booTimeTextView.setText(payOrder.getTime());
		serviceTextView.setText(payOrder.getService());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("wx.pay.result");
		// Only senders holding the PAY_RESULT permission can deliver wx.pay.result to broad.
		registerReceiver(broad,intentFilter,"com.zalrevik.qunina.permission.PAY_RESULT",null);
		loadTicket();

	}

	/**
	 * Fetches the logged-in user's tickets in the background, keeps those valid for this user, and
	 * refreshes the adapter or hides the ticket section. list is not cleared first, so each call
	 * appends.
	 */
	public void loadTicket(){
		SafeAsyncTask loadTicketTask = new SafeAsyncTask() {

			@Override
			public Object call() throws Exception {
				String url = FBConstants.MY_TICKET;
				HttpRequest httpRequest = getRequest(url);
				httpRequest.form("USER_ID",MainApplication.getInstance().userId,"UTF-8");
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				TicketRootEntity entity = null;
				// On a non-OK status the body is still read, but entity stays null, which
				// onSuccess reports as a failed query.
				if (httpRequest.ok()) {
					CommonInPacket<TicketRootEntity> inPacket = new CommonInPacket<TicketRootEntity>(
							result);
					entity = inPacket.parseData(TicketRootEntity.class);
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
					TicketRootEntity rootEntity = (TicketRootEntity) result;
					if ("0".equals(rootEntity.getRESPCODE())) {
						for(TicketEntity entity:rootEntity.getRESULT()){
							// Keeps a ticket if its COMM_ID is "0" or equals the user's community
							// id. The constant is compared first, so a null COMM_ID simply fails
							// both tests, but userEntity must already be set.
							if("0".equals(entity.getCOMM_ID())||MainApplication.getInstance().userEntity.getUSER_COMMID().equals(entity.getCOMM_ID())){
								list.add(entity);
							}
						}
						// With no matching ticket, the ticket heading and list are hidden, leaving
						// only the online choices.
						if(list.size()>0){
							adapter.notifyDataSetChanged(list);
						}else{
							myTicketTextView.setVisibility(View.GONE);
							listView.setVisibility(View.GONE);
						}

					} else {
						showMessage(rootEntity.getRESPMSG());
					}
				}else{
					showMessage("查询失败");
				}
			}

			@Override
			protected void onException(Exception e)
					throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
				// hideProgress also runs in onFinally, so the progress indicator is hidden on
				// every outcome.
				hideProgress();
			}

			@Override
			protected void onFinally()
					throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		loadTicketTask.execute();
	}

	/**
	 * Runs on the thread that created the Handler and receives the Alipay result string posted by
	 * aliPay's thread with what 1; any other what is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;
				LogFactory.e(TAG,"===支付宝支付吗===="+resultStatus);
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					showMessage("支付成功");
					paySuccess();
					finish();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						showMessage("支付结果确认中");

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						showMessage("支付失败");

					}
				}
				break;
			}
			default:
				break;
			}
		};
	};



	@Override
	public void onClick(View v) {
		// These are separate ifs rather than else-if, and each one matches only its own view id.
		if(v.getId()==R.id.nav_btn){
			finish();
		}
		if(v.getId()==R.id.finish_btn){
			if(payIndex==-4) {
				showMessage("请选择支付方式");
			}else if(payIndex>=0){
				TicketEntity entity = list.get(payIndex);
				// A ticket pays only if its NUMBER is at least the order's required number; for
				// example, 3 against 2 passes, while 1 against 2 shows the shortage message. Both
				// strings must parse as integers.
				if(Integer.parseInt(entity.getNUMBER())>=Integer.parseInt(payOrder.getNumber())){
					getOrderNo("3",entity.getCOMM_ID());
				}else{
					showMessage("洗车券不足，请选择在线支付或购买洗车券");
				}
			}else{
				// -1 (UnionPay) sends TYPE "1", while -2 and -3 both send TYPE "2"; online
				// payments always send COMM_ID "0".
				getOrderNo(payIndex==-1?"1":"2","0");
			}
		}
		if(v.getId()==R.id.bankPayBtn){
			payIndex = -1;
			bankBtn.setImageResource(R.drawable.check_box_sel);
			weixinBtn.setImageResource(R.drawable.check_box_normal);
			alipayBtn.setImageResource(R.drawable.check_box_normal);
			adapter.notifyDataSetChanged(payIndex);
		}
		if(v.getId()==R.id.weixinPayBtn){
			payIndex = -2;
			bankBtn.setImageResource(R.drawable.check_box_normal);
			weixinBtn.setImageResource(R.drawable.check_box_sel);
			alipayBtn.setImageResource(R.drawable.check_box_normal);
			adapter.notifyDataSetChanged(payIndex);
		}
		if(v.getId()==R.id.aliPayBtn){
			payIndex = -3;
			bankBtn.setImageResource(R.drawable.check_box_normal);
			weixinBtn.setImageResource(R.drawable.check_box_normal);
			alipayBtn.setImageResource(R.drawable.check_box_sel);
			adapter.notifyDataSetChanged(payIndex);
		}
	}

	/**
	 * Holds the reply to the latest getOrderNo call. GetPrepayIdTask reads its ORDER_ID on a
	 * worker thread, so it must be set before that task starts.
	 */
	SubmitOrderEntity subEntity;

	/**
	 * Posts the order id, payment TYPE, community id, user id and required ticket count. A "0"
	 * RESPCODE in the reply either finishes a ticket payment or hands the server's ORDER_ID to the
	 * selected SDK.
	 */
	public void getOrderNo(final String type,final String commId){
		SafeAsyncTask getOrderNoTask = new SafeAsyncTask() {

			@Override
			public Object call() throws Exception {
				String url = FBConstants.PAY_ORDER;
				HttpRequest httpRequest = getRequest(url);
				httpRequest.form("ORDER_ID",payOrder.getOrderId(),"UTF-8");
				httpRequest.form("TYPE",type,"UTF-8");
				httpRequest.form("COMM_ID",commId,"UTF-8");
				httpRequest.form("USER_ID",MainApplication.getInstance().userId,"UTF-8");
				httpRequest.form("TICKET_NUMBER",payOrder.getNumber(),"UTF-8");
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				SubmitOrderRootEntity entity = null;
				if (httpRequest.ok()) {
					CommonInPacket<SubmitOrderRootEntity> inPacket = new CommonInPacket<SubmitOrderRootEntity>(
							result);
					entity = inPacket.parseData(SubmitOrderRootEntity.class);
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
					SubmitOrderRootEntity rootEntity = (SubmitOrderRootEntity) result;
					if ("0".equals(rootEntity.getRESPCODE())) {
						subEntity = rootEntity.getRESULT();
						// TYPE "3" is the ticket path, so no payment SDK step follows a successful
						// reply.
						if(type.equals("3")){
							paySuccess();
							finish();
						}else{
							// payIndex is read when the reply arrives, not when the request was
							// sent.
							if(payIndex==-1){
								if(ValueUtil.isStrNotEmpty(subEntity.getORDER_ID())){
									String serverMode = "00";
									int ret = UPPayAssistEx.startPay(PayOrderActivity.this, null, null, subEntity.getORDER_ID(), serverMode);
									// -1：银联支付控件未安装
									if(ret == -1){
										UPPayAssistEx.installUPPayPlugin(PayOrderActivity.this);
									}
								}else{
									showMessage("获取订单号失败，请重试");
								}

							}else if(payIndex==-2){
								GetPrepayIdTask task = new GetPrepayIdTask();
								task.execute();
							}else if(payIndex==-3){//支付宝
								aliPay(subEntity.getORDER_ID());
							}
						}
					} else {
						showMessage(rootEntity.getRESPMSG());
					}
				}else{
					showMessage("查询失败");
				}
			}

			@Override
			protected void onException(Exception e)
					throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
				hideProgress();
			}

			@Override
			protected void onFinally()
					throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		getOrderNoTask.execute();
	}

	/**
	 * Interprets pay_result from any returned Intent that is not null, without checking
	 * requestCode or resultCode. Values other than the three listed show no message.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*************************************************
		 * 处理银联手机支付控件返回的支付结果
		 ************************************************/
		if (data == null) {
			return;
		}

		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String payResult = data.getExtras().getString("pay_result");
		if (payResult.equalsIgnoreCase("success")) {
			msg = " 支付成功! ";
			showMessage(msg);
			paySuccess();
			finish();
		} else if (payResult.equalsIgnoreCase("fail")) {
			msg = " 支付失败! ";
			showMessage(msg);
		} else if (payResult.equalsIgnoreCase("cancel")) {
			msg = " 你已取消了本次订单的支付! ";
			showMessage(msg);
		}

	}

	/**
	 * Builds the Alipay order string for the order's price under the server order number and signs
	 * it. The full string appends the URL-encoded signature and the sign type. The blocking
	 * PayTask.pay then runs on a new thread and posts its result to mHandler with what 1.
	 */
	public void aliPay(String orderNo){
		String orderInfo = AlipayUtil.getOrderInfo("订单支付", "订单支付", payOrder.getMoney(), orderNo);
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

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(PayOrderActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Opens PaySuccessActivity with the same order; every caller finishes this activity right
	 * after.
	 */
	public void paySuccess(){
		Intent intent = new Intent(this,PaySuccessActivity.class);
		intent.putExtra("ORDER",payOrder);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broad);
	}

	/**
	 * Asks WeChat Pay for a prepay id for subEntity's order. Back on the main thread,
	 * onPostExecute turns the id into a PayReq and sends it through msgApi; an empty id shows the
	 * signing failure message.
	 */
	private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String,String>> {
		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected void onPostExecute(Map<String,String> result) {
			hideProgress();
			String prepay_id = result.get("prepay_id");
			if(ValueUtil.isStrNotEmpty(prepay_id)){
				PayReq req = WeixinPayUtil.genPayReq(prepay_id);
				msgApi.registerApp(WeixinPayUtil.APP_ID);
				msgApi.sendReq(req);
			}else{
				showMessage("签名失败");
			}

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected Map<String,String> doInBackground(Void... params) {
			// 金额换算为分，四舍五入避免浮点误差
			int money = Math.round(Float.parseFloat(payOrder.getMoney())*100);
			String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
			String entity = WeixinPayUtil.genProductArgs("订单支付",subEntity.getORDER_ID(),String.valueOf(money));
			Log.e("orion",entity);
			byte[] buf = Util.httpPost(url, entity);
			String content = new String(buf);
			Log.e("orion", content);
			// The XML reply is decoded into a map, and onPostExecute reads its prepay_id entry.
			Map<String,String> xml= WeixinPayUtil.decodeXml(content);
			return xml;
		}
	}


	/**
	 * Turns the wx.pay.result broadcast into the outcome: errorCode "0" means success, "-2" means
	 * cancelled, and any other value, including a missing one, means failure.
	 */
	private class MyBroadcastReciver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("wx.pay.result")) {
				String errorCode = intent.getStringExtra("errorCode");
				if("0".equals(errorCode)){
					showMessage("支付成功");
					paySuccess();
					finish();
				}else if("-2".equals(errorCode)) {
					showMessage("取消了支付");
				}else{
					showMessage("支付失败");
				}
			}
		}
	}
}
