package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import backend.Store;

import com.zalrevik.qunina.model.order.OrderItemEntity;
import com.zalrevik.qunina.ui.usercenter.OrderDetailActivity;
import com.zalrevik.qunina.ui.usercenter.OrderListActivity;
import com.zalrevik.qunina.ui.view.NxListView;

import java.time.LocalDate;

/** Orders made on the server for a test's own user, and the way to them through the app's screens. */
public abstract class OrderTestBase extends AppTest {

	static final String[] SLOTS = { "09:00", "10:00", "11:00", "14:00", "15:00", "16:00" };

	/** A new user of community 3 (few tests book there) with a car and 30 tickets in the server's state. */
	protected static String customer() throws Exception {
		String phone = newUserWithCar();
		giveTickets(phone, "0", "2", "0.0", 30);
		return phone;
	}

	/** An unpaid order (state 0) for that many tickets in the first free slot of today or tomorrow; returns its id. */
	protected static String order(String phone, int tickets) throws Exception {
		for (int day = 0; day < 2; day++) {
			for (String slot : SLOTS) {
				if ("0".equals(submit(phone, LocalDate.now().plusDays(day) + " " + slot, tickets))) {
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
		String id = order(phone, 1);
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
