package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import backend.Store;

import com.zalrevik.qunina.model.order.OrderItemEntity;
import com.zalrevik.qunina.ui.usercenter.OrderDetailActivity;
import com.zalrevik.qunina.ui.usercenter.OrderListActivity;
import com.zalrevik.qunina.ui.view.NxListView;
import com.zalrevik.qunina.utils.EncryptUtil;

import java.time.LocalDate;

/** Orders made on the server for a test's own user, and the way to them through the app's screens. */
public abstract class OrderTestBase extends AppTest {

	static final String[] SLOTS = { "09:00", "10:00", "11:00", "14:00", "15:00", "16:00" };

	/** A new user of community 3 (few tests book there) with an Audi A4L and 30 tickets in the server's state. */
	protected static String customer() throws Exception {
		String phone = String.valueOf(13000000000L + (long) (Math.random() * 999999999L));
		assertEquals("0", post("front.register", "USER_NAME", phone, "USER_PWD", EncryptUtil.encryptMD5("123456"), "USER_COMMID",
				"3", "USER_COMMNAME", "金桥新村"));
		String uid = server.user(phone).id;
		assertEquals("0", post("front.save_car", "USER_ID", uid, "CAR_NO", "沪A12345", "BRAND_ID", "101", "BRAND_NAME", "奥迪",
				"STYLE_ID", "1011", "STYLE_NAME", "A4L", "COLOR", "白色"));
		synchronized (server.store()) {
			Store.Batch b = new Store.Batch();
			b.id = "T" + uid;
			b.userId = uid;
			b.commId = "0";
			b.type = "2";
			b.limit = "至2030-12-31";
			b.price = "0.0";
			b.total = b.number = 30;
			server.store().batches.add(b);
		}
		return phone;
	}

	/** Submits an order for one ticket at the time ("yyyy-MM-dd HH:00"); returns RESPCODE. */
	protected static String submit(String phone, String time) throws Exception {
		String uid = server.user(phone).id, car = null;
		synchronized (server.store()) {
			for (Store.Car c : server.store().cars.values()) if (c.userId.equals(uid)) car = c.id;
		}
		return post("front.submit_order", "USER_ID", uid, "CAR_ID", car, "TIME", time, "TICKET", "1", "SERVICE", "标准洗车",
				"CAR_POSITION", "1号车位区");
	}

	/** An unpaid order (state 0) in the first free slot of today or tomorrow; returns its id. */
	protected static String order(String phone) throws Exception {
		for (int day = 0; day < 2; day++) {
			for (String slot : SLOTS) {
				if ("0".equals(submit(phone, LocalDate.now().plusDays(day) + " " + slot))) {
					String id = null;
					synchronized (server.store()) {
						for (Store.Order o : server.store().orders.values()) if (o.userId.equals(server.user(phone).id)) id = o.id;
					}
					return id;
				}
			}
		}
		fail("no free slot");
		return null;
	}

	/** An order paid with a ticket (state 1). */
	protected static String paid(String phone) throws Exception {
		String id = order(phone);
		assertEquals("0", post("front.pay_order", "USER_ID", server.user(phone).id, "ORDER_ID", id, "TYPE", "3"));
		return id;
	}

	/** A washed order (state 3) with before and after photos (names served under /photos/). */
	protected static String washed(String phone, String[] before, String... after) throws Exception {
		String id = paid(phone);
		server.startWash(id, before);
		server.finishWash(id, after);
		return id;
	}

	protected static int rows(NxListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Home screen → "我的订单", waiting for the first page. */
	protected static OrderListActivity orderList(MainActivity main) throws Exception {
		openEntry(main, "我的订单");
		OrderListActivity list = next(main, OrderListActivity.class);
		NxListView view = (NxListView) list.findViewById(R.id.order_listview);
		waitUntil(() -> rows(view) > 0);
		return list;
	}

	/** Taps the order's row in the list and waits for its detail. */
	protected static OrderDetailActivity openOrder(OrderListActivity list, String orderId) throws Exception {
		NxListView view = (NxListView) list.findViewById(R.id.order_listview);
		for (int i = 1; i <= rows(view); i++) {
			if (orderId.equals(((OrderItemEntity) view.getItemAtPosition(i)).getORDER_ID())) {
				clickItem(view, i);
				OrderDetailActivity detail = next(list, OrderDetailActivity.class);
				waitUntil(() -> text(detail, R.id.bookTimeTextView).length() > 0);
				return detail;
			}
		}
		throw new AssertionError("order " + orderId + " not listed");
	}

}
