/*
 * Screen where the user builds and submits a booking for one of their cars, then moves on to
 * PayOrderActivity. onCreate binds views and fills in the mobile number, community name and saved
 * car position, then calls loadPrice. A successful loadPrice stores the unit price and starts
 * loadCarList, which preselects the car saved by the last successful order. While the activity
 * lives, the static getInstance() returns it, so selections can be pushed in through setCarStyle,
 * setService, setBookTime, setCarPosition and setMobile. setService asks countPrice for a ticket
 * count, from which ticket and orderPrice are derived. The finish button checks five fields and
 * calls submitOrder, which on success saves the car position and car id to preferences and opens
 * the payment screen.
 */
package com.zalrevik.qunina.ui;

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
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.PayOrder;
import com.zalrevik.qunina.model.car.CarEntity;
import com.zalrevik.qunina.model.car.CarRootEntity;
import com.zalrevik.qunina.model.number.NumberEntity;
import com.zalrevik.qunina.model.number.NumberRootEntity;
import com.zalrevik.qunina.model.service.ServiceEntity;
import com.zalrevik.qunina.model.singleprice.SinglePriceEntity;
import com.zalrevik.qunina.model.singleprice.SinglePriceRootEntity;
import com.zalrevik.qunina.model.submitorder.SubmitOrderEntity;
import com.zalrevik.qunina.model.submitorder.SubmitOrderRootEntity;
import com.zalrevik.qunina.ui.book.AddCarActivity;
import com.zalrevik.qunina.ui.book.BookContactActivity;
import com.zalrevik.qunina.ui.book.BookTimeIndexActivity;
import com.zalrevik.qunina.ui.book.CarPositionActivity;
import com.zalrevik.qunina.ui.book.CarStyleListActivity;
import com.zalrevik.qunina.ui.book.ServiceListActivity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.PreferenceManager;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.List;

public class BookIndexActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "BookIndexActivity";
	@InjectView(R.id.priceTextView)
	TextView priceTextView;
	@InjectView(R.id.mobileEditText)
	TextView mobileEditText;
	@InjectView(R.id.commNameEditText)
	TextView commNameEditText;
	@InjectView(R.id.carStyleEditText)
	TextView carStyleEditText;
	@InjectView(R.id.bookTimeEditText)
	TextView bookTimeEditText;
	@InjectView(R.id.serviceEditText)
	TextView serviceEditText;
	@InjectView(R.id.carPositionEditText)
	TextView carPositionEditText;
	@InjectView(R.id.finish_btn)
	Button finishButton;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.layout1)
	RelativeLayout layout1;
	@InjectView(R.id.layout2)
	RelativeLayout layout2;
	@InjectView(R.id.layout3)
	RelativeLayout layout3;
	@InjectView(R.id.layout4)
	RelativeLayout layout4;
	@InjectView(R.id.layout5)
	RelativeLayout layout5;
	@InjectView(R.id.layout6)
	RelativeLayout layout6;
	/**
	 * Unit price text from loadPrice. It starts as "0", so a countPrice that finishes before the
	 * price loads gives totals of 0.0 (0.0 × n).
	 */
	private String singlePrice = "0";
	/**
	 * Last list passed to setService, kept so setCarStyle can recount the price when the car
	 * changes.
	 */
	private List<ServiceEntity> selServiceList;

	/**
	 * Null until setCarStyle runs. countPrice, submitOrder and the finish button all dereference
	 * it.
	 */
	private CarEntity selCarEntity;

	/**
	 * orderPrice and ticket are set only by a successful countPrice and are sent by submitOrder.
	 * Until then they are null.
	 */
	private String orderPrice;
	private String ticket;

	/**
	 * Filled by loadCarList. layout2 uses it to choose between the car list screen and the add-car
	 * screen.
	 */
	private List<CarEntity> carList;

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null outside that window.
	 */
	private static BookIndexActivity instance;

	public static BookIndexActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.book_index_activity);
		// Must come after setContentView, because the lookups search the inflated layout.
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		layout4.setOnClickListener(this);
		layout5.setOnClickListener(this);
		layout6.setOnClickListener(this);
		mobileEditText.setText(MainApplication.getInstance().mobile);
		commNameEditText.setText(MainApplication.getInstance().userEntity
				.getUSER_COMMNAME());
		// Same "USERNAME"/"CAR_POSITION" keys that a successful submitOrder writes, so the last
		// used position is restored here.
		String carPosition = PreferenceManager.getString(
				"USERNAME",
				"CAR_POSITION");
		carPositionEditText.setText(carPosition);
		loadPrice();
	}

	/**
	 * Joins ids and names with commas and adds no separator after the last item. For example, ids
	 * 3 and 7 named A and B give "3,7" and "A,B". An empty list gives "" for both and still calls
	 * countPrice, which reads selCarEntity, so a car must be chosen first.
	 */
	public void setService(List<ServiceEntity> entity) {
		selServiceList = entity;
		StringBuffer ids = new StringBuffer();
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < entity.size(); i++) {
			ids.append(entity.get(i).getSERVICE_ID());
			if (i != entity.size() - 1) {
				ids.append(",");
			}
			names.append(entity.get(i).getSERVICE_NAME());
			if (i != entity.size() - 1) {
				names.append(",");
			}
		}
		serviceEditText.setText(names.toString());
		countPrice(ids.toString());
	}

	public void setBookTime(String time) {
		bookTimeEditText.setText(time);
	}

	/**
	 * Shows CAR_NO, brand, style and colour separated by single spaces. This text is what onClick
	 * later validates and submits as carStyle.
	 */
	public void setCarStyle(CarEntity entity) {
		selCarEntity = entity;
		carStyleEditText.setText(entity.getCAR_NO() + " "
				+ entity.getBRAND_NAME() + " " + entity.getSTYLE_NAME() + " "
				+ entity.getCOLOR());
		// The ticket count depends on the car's style id, so services already chosen are recounted
		// for the new car.
		if (selServiceList != null) {
			setService(selServiceList);
		}
	}

	public void setCarPosition(String carPosition) {
		carPositionEditText.setText(carPosition);
	}

	public void setMobile(String mobile) {
		mobileEditText.setText(mobile);
	}

	/**
	 * Posts the user's community id. Only when the response code is "0" does it store PRICE and
	 * start loadCarList, so a failed price lookup also means no car is preselected.
	 */
	public void loadPrice() {
		SafeAsyncTask loadPriceTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest = getRequest(FBConstants.GET_PRICE);
				httpRequest.form("COMM_ID", MainApplication.getInstance().userEntity.getUSER_COMMID(), "UTF-8");
				// The body is read before the status is checked. A non-OK status returns null,
				// which onSuccess reports as a failed query through ValueUtil.isNotEmpty.
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				SinglePriceRootEntity entity = null;
				if (httpRequest.ok()) {
					CommonInPacket<SinglePriceRootEntity> inPacket = new CommonInPacket<SinglePriceRootEntity>(result);
					entity = inPacket.parseData(SinglePriceRootEntity.class);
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
					SinglePriceRootEntity rootEntity = (SinglePriceRootEntity) result;
					String resp = rootEntity.getRESPCODE();
					if ("0".equals(resp)) {
						SinglePriceEntity entity = rootEntity.getRESULT();
						singlePrice = entity.getPRICE();
						// Chained here so the car list, and any recount it triggers, runs only
						// after singlePrice holds the server's price.
						loadCarList();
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

	public void loadCarList() {
		SafeAsyncTask loadCarListTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest = getRequest(FBConstants.USER_CAR);
				httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				CarRootEntity entity = null;
				if (httpRequest.ok()) {
					CommonInPacket<CarRootEntity> inPacket = new CommonInPacket<CarRootEntity>(result);
					entity = inPacket.parseData(CarRootEntity.class);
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
					String resp = rootEntity.getRESPCODE();
					if ("0".equals(resp)) {
						carList = rootEntity.getRESULT();
						// hisCarId may be null if no order has succeeded yet.
						// getCAR_ID().equals(null) is false, so no car is selected and
						// selCarEntity stays null.
						if (carList.size() > 0) {
							// Preselect the car used for the last order
							String hisCarId = PreferenceManager.getString(
									"USERNAME",
									"CAR_ID");
							for (CarEntity entity : carList) {
								if (entity.getCAR_ID().equals(hisCarId)) {
									// The first car whose id matches is selected, and break stops
									// the search. At startup selServiceList is still null, so this
									// only fills the car text.
									setCarStyle(entity);
									break;
								}
							}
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
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		loadCarListTask.execute();
	}

	/**
	 * Runs without the progress indicator, unlike the other requests. The car's style id is sent
	 * in the BRAND_ID field, the same value that onClick passes to ServiceListActivity.
	 */
	public void countPrice(final String ids) {
		SafeAsyncTask countPriceTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest = getRequest(FBConstants.COUNT_PRICE);
				httpRequest.form("BRAND_ID", selCarEntity.getSTYLE_ID(), "UTF-8");
				httpRequest.form("SERVICE_ID", ids, "UTF-8");
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				NumberRootEntity entity = null;
				if (httpRequest.ok()) {
					CommonInPacket<NumberRootEntity> inPacket = new CommonInPacket<NumberRootEntity>(result);
					entity = inPacket.parseData(NumberRootEntity.class);
				}
				return entity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
			}

			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				if (ValueUtil.isNotEmpty(result)) {
					NumberRootEntity rootEntity = (NumberRootEntity) result;
					String resp = rootEntity.getRESPCODE();
					if ("0".equals(resp)) {
						NumberEntity entity = rootEntity.getRESULT();
						// The multiplication binds before the string concatenation, so the total
						// is computed as a number. For example, singlePrice "15" and TICKET_NUMBER
						// "2" give 15.0 × 2 = 30.0, shown as 2 tickets or 30.0. Values that are
						// not numeric throw NumberFormatException here.
						priceTextView.setText("总计：" + entity.getTICKET_NUMBER()
								+ "张洗车券，或"
								+ Float.parseFloat(singlePrice)
								* Integer.parseInt(entity.getTICKET_NUMBER())
								+ "元");
						ticket = entity.getTICKET_NUMBER();
						// Repeats the same product, so orderPrice is the float's text, such as
						// "30.0", matching the displayed total.
						orderPrice = String.valueOf(Float.parseFloat(singlePrice)
								* Integer.parseInt(entity.getTICKET_NUMBER()));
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
		countPriceTask.execute();
	}

	/**
	 * Sends ticket and orderPrice from the last successful countPrice, along with selCarEntity's
	 * id. The parameters come from onClick's on-screen text.
	 */
	public void submitOrder(final String mobile, final String carStyle,
			final String carNo, final String color, final String time,
			final String carPosition, final String service) {
		SafeAsyncTask submitOrderTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest = getRequest(FBConstants.SUBMIT_ORDER);
				httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
				httpRequest.form("MOBILE", mobile, "UTF-8");
				httpRequest.form("CAR_ID", selCarEntity.getCAR_ID(), "UTF-8");
				httpRequest.form("CAR_NAME", carStyle, "UTF-8");
				httpRequest.form("COMM_ID", MainApplication.getInstance().userEntity.getUSER_COMMID(), "UTF-8");
				httpRequest.form("CAR_NO", carNo, "UTF-8");
				httpRequest.form("COLOR", color, "UTF-8");
				httpRequest.form("TIME", time, "UTF-8");
				httpRequest.form("TICKET", ticket, "UTF-8");
				httpRequest.form("CAR_POSITION", carPosition, "UTF-8");
				httpRequest.form("SERVICE", service, "UTF-8");
				httpRequest.form("PRICE", orderPrice, "UTF-8");
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				SubmitOrderRootEntity entity = null;
				if (httpRequest.ok()) {
					CommonInPacket<SubmitOrderRootEntity> inPacket = new CommonInPacket<SubmitOrderRootEntity>(result);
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
					String resp = rootEntity.getRESPCODE();
					if ("0".equals(resp)) {
						SubmitOrderEntity entity = rootEntity.getRESULT();
						PayOrder payOrder = new PayOrder();
						payOrder.setOrderId(entity.getORDER_ID());
						// carStyle is the full display text built by setCarStyle, not
						// selCarEntity's CAR_NO alone.
						payOrder.setCarNo(carStyle);
						payOrder.setMobile(mobile);
						payOrder.setAddress(MainApplication.getInstance().userEntity.getUSER_COMMNAME());
						payOrder.setTime(time);
						payOrder.setNumber(ticket);
						payOrder.setMoney(orderPrice);
						payOrder.setCarPosition(carPosition);
						payOrder.setService(service);
						// Saved only after the server accepts the order, so the next onCreate and
						// loadCarList restore this position and car.
						PreferenceManager.saveString(
								"USERNAME",
								"CAR_POSITION",
								carPosition);
						PreferenceManager.saveString(
								"USERNAME",
								"CAR_ID",
								selCarEntity.getCAR_ID());
						Intent intent = new Intent(BookIndexActivity.this,
								PayOrderActivity.class);
						intent.putExtra("ORDER", payOrder);
						startActivity(intent);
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
		submitOrderTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Each branch either finishes, validates and submits,
		// or opens a screen for one field.
		if (v.getId() == R.id.nav_btn) {
			//返回
			finish();
		} else if (v.getId() == R.id.finish_btn) {
			//确定
			String contact = mobileEditText.getText().toString();
			String carStyle = carStyleEditText.getText().toString();
			String carPosition = carPositionEditText.getText().toString();
			String bookTime = bookTimeEditText.getText().toString();
			String service = serviceEditText.getText().toString();
			// Checks run in screen order and show only the first empty field's message.
			// submitOrder runs only when all five fields are non-empty. In this class the car text
			// is filled only by setCarStyle, so passing that check means selCarEntity has been
			// set.
			if (ValueUtil.isStrEmpty(contact)) {
				showMessage("请输入联系方式");
			} else if (ValueUtil.isStrEmpty(carStyle)) {
				showMessage("请选择车型信息");
			} else if (ValueUtil.isStrEmpty(carPosition)) {
				showMessage("请输入车辆位置");
			} else if (ValueUtil.isStrEmpty(bookTime)) {
				showMessage("请选择预约时间");
			} else if (ValueUtil.isStrEmpty(service)) {
				showMessage("请选择服务项目");
			} else {
				submitOrder(contact, carStyle, selCarEntity.getCAR_NO(),
						selCarEntity.getCOLOR(), bookTime, carPosition, service);
			}
		} else if (v.getId() == R.id.layout1) {
			//联系方式
			Intent intent = new Intent(this, BookContactActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.layout2) {
			//车型信息
			if (ValueUtil.isNotEmpty(carList) && carList.size() > 0) {
				Intent intent = new Intent(this, CarStyleListActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, AddCarActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		} else if (v.getId() == R.id.layout3) {
		} else if (v.getId() == R.id.layout4) {
			//车辆位置
			Intent intent = new Intent(this, CarPositionActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.layout5) {
			//预约时间
			Intent intent = new Intent(this, BookTimeIndexActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.layout6) {
			//服务项目
			if (ValueUtil.isNotEmpty(selCarEntity)) {
				Intent intent = new Intent(this, ServiceListActivity.class);
				intent.putExtra("CAR_ID", selCarEntity.getSTYLE_ID());
				startActivity(intent);
			} else {
				showMessage("请选择车型");
			}
		}
	}
}
