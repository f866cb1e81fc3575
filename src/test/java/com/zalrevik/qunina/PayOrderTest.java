/*
 * Robolectric tests of paying an unpaid order from its detail screen. Payment is tried with
 * community or general tickets and through UnionPay, Alipay and WeChat, each with both an unpaid
 * and a paid answer. The helpers chain home → 我的订单 → detail → pay screen. After paying, the tests
 * check the server's order state, ticket batches and recorded payments. UnionPay goes through a
 * plugin screen started for a result, which is then handed back to the pay screen; Alipay's answer
 * comes from the static PayTask.answer and WeChat's from a broadcast.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.Store;

import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayActivity;
import com.zalrevik.qunina.ui.PayOrderActivity;
import com.zalrevik.qunina.ui.PaySuccessActivity;
import com.zalrevik.qunina.ui.usercenter.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PayOrderTest extends OrderTestBase {

	/** An unpaid order of the user for 2 tickets, or 20 yuan at community 1's price, with a car of theirs. */
	static String unpaidOrder(String phone) throws Exception {
		saveCar(phone, "沪C24680", "1011", "银色");
		return order(phone, 2);
	}

	/** Home → 我的订单 → the order's detail, which offers to pay. */
	static OrderDetailActivity openOrder(String phone, String orderId) throws Exception {
		OrderDetailActivity detail = openOrder(orderList(startLoggedIn(phone)), orderId);
		// The 支付 text confirms that the order loaded as unpaid before the test goes on.
		assertEquals("支付", text(detail, R.id.finish_btn));
		return detail;
	}

	/** The detail's 支付 button. */
	static PayOrderActivity payScreen(OrderDetailActivity detail) throws Exception {
		click(detail, R.id.finish_btn);
		PayOrderActivity pay = next(detail, PayOrderActivity.class);
		// settle lets the pay screen finish loading, such as its ticket list, before the test
		// reads it.
		settle();
		return pay;
	}

	static View ticketRow(PayOrderActivity pay, int i) {
		ListView list = (ListView) pay.findViewById(R.id.ticketListView);
		// The ticket list has no header row, so index 0 is the first ticket batch.
		return list.getAdapter().getView(i, null, list);
	}

	/** UnionPay: the plugin's screen is started for a result, which the pay screen then gets. */
	static ShadowActivity.IntentForResult unionPay(PayOrderActivity pay) throws Exception {
		click(pay, R.id.bankPayBtn);
		// Draining the queue first means the next intent started for a result is the plugin's, not
		// one left over from earlier screens.
		while (shadowOf(pay).getNextStartedActivityForResult() != null) {
			// screens started before (the list of them is the app's, not the screen's)
		}
		click(pay, R.id.finish_btn);
		// The plugin may start only after other work the tap began, so the test waits until it
		// shows up in the queue.
		waitUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(UPPayActivity.class.getName(), started.intent.getComponent().getClassName());
		return started;
	}

	static List<String> startedScreens(Activity from) {
		List<String> names = new ArrayList<>();
		// Each read removes the intent from the queue, so one call drains it and a second call
		// sees only screens started after the first.
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) names.add(i.getComponent().getClassName());
		return names;
	}

	@Test
	public void payingWithEnoughTicketsOfTheCommunityOrGeneralOnesPaysTheOrder() throws Exception {
		String phone = newUser();
		// Of the three batches given, the pay screen lists only two: the community batch of 1 and
		// the 5 general tickets. The batch of 9 is not offered for this order.
		giveTickets(phone, "1", "2", "0.0", 1);
		Store.Batch general = giveTickets(phone, "0", "3", "0.0", 5);
		giveTickets(phone, "2", "1", "12.0", 9);
		String orderId = unpaidOrder(phone);
		PayOrderActivity pay = payScreen(openOrder(phone, orderId));
		assertEquals("您可使用2张洗车券或支付20.0元", text(pay, R.id.totalTextView));
		assertEquals(2, ((ListView) pay.findViewById(R.id.ticketListView)).getAdapter().getCount());
		assertEquals("阳光花园洗车券1张", text(ticketRow(pay, 0), R.id.ticketTextView));
		assertEquals("通用洗车券5张", text(ticketRow(pay, 1), R.id.ticketTextView));

		// With no payment method chosen, the pay button only shows a toast.
		assertEquals("请选择支付方式", toastAfter(() -> click(pay, R.id.finish_btn)));
		// The community batch holds 1 ticket, fewer than the order's 2, so paying with it is
		// refused and the order stays "0".
		ticketRow(pay, 0).findViewById(R.id.payBtn).performClick();
		assertEquals("洗车券不足，请选择在线支付或购买洗车券", toastAfter(() -> click(pay, R.id.finish_btn)));
		assertEquals("0", server.order(orderId).state);

		ticketRow(pay, 1).findViewById(R.id.payBtn).performClick();
		click(pay, R.id.finish_btn);
		waitUntil(pay::isFinishing);
		PaySuccessActivity done = next(pay, PaySuccessActivity.class);
		Store.Order order = server.order(orderId);
		assertEquals(order.carStyle, text(done, R.id.carTextView));
		assertEquals(order.orderTime, text(done, R.id.bookTimeTextView));
		assertEquals("1", order.state);
		// Paying with the general batch takes 2 tickets, so it drops from 5 to 3 while the
		// community batch keeps its 1.
		assertEquals(3, general.number);
		assertEquals(1, server.tickets(server.user(phone).id).get(0).number);
	}

	@Test
	public void onlinePaymentsAnsweredUnpaidLeaveTheOrderUnpaid() throws Exception {
		String phone = newUser();
		String orderId = unpaidOrder(phone);
		PayOrderActivity pay = payScreen(openOrder(phone, orderId));
		// A new user has no tickets, so the ticket list is hidden.
		assertEquals(View.GONE, pay.findViewById(R.id.ticketListView).getVisibility());

		ShadowActivity.IntentForResult started = unionPay(pay);
		// The plugin screen is actually run, and whatever result it sets is handed to the pay
		// screen. The expected toast keeps its surrounding spaces.
		UPPayActivity plugin = Robolectric.buildActivity(UPPayActivity.class, started.intent).setup().get();
		assertEquals(" 支付失败! ", toastAfter(() -> shadowOf(pay).receiveResult(started.intent,
				shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent())));

		click(pay, R.id.aliPayBtn);
		assertEquals("支付失败", toastAfter(() -> click(pay, R.id.finish_btn)));
		click(pay, R.id.weixinPayBtn);
		assertEquals("签名失败", toastAfter(() -> click(pay, R.id.finish_btn)));

		assertFalse(pay.isFinishing());
		assertFalse(startedScreens(pay).contains(PaySuccessActivity.class.getName()));
		assertEquals("0", server.order(orderId).state);
		// Each of the three attempts is recorded on the server with status "0", in order: type "1"
		// for UnionPay, then "2" for Alipay and "2" for WeChat.
		List<String> types = new ArrayList<>();
		for (Store.Payment p : server.payments()) {
			if (orderId.equals(p.orderId)) {
				types.add(p.type);
				assertEquals("0", p.status);
			}
		}
		assertEquals(List.of("1", "2", "2"), types);
	}

	@Test
	public void paidAnswersOfEachChannelShowPaySuccessAndCloseThePayScreen() throws Exception {
		String phone = newUser();
		OrderDetailActivity detail = openOrder(phone, unpaidOrder(phone));

		// Each channel gets its own pay screen, opened from the same detail.
		PayOrderActivity weChat = payScreen(detail);
		// WeChat's result arrives as a "wx.pay.result" broadcast with errorCode "0".
		assertEquals("支付成功", toastAfter(() -> RuntimeEnvironment.getApplication()
				.sendBroadcast(new Intent("wx.pay.result").putExtra("errorCode", "0"))));
		next(weChat, PaySuccessActivity.class);
		assertTrue(weChat.isFinishing());

		PayOrderActivity alipay = payScreen(detail);
		// PayTask.answer is static, so the earlier answer is restored in finally, and later tests
		// see it even if an assertion here fails.
		String unpaid = PayTask.answer;
		PayTask.answer = "resultStatus={9000};memo={};result={}";
		try {
			click(alipay, R.id.aliPayBtn);
			assertEquals("支付成功", toastAfter(() -> click(alipay, R.id.finish_btn)));
		} finally {
			PayTask.answer = unpaid;
		}
		next(alipay, PaySuccessActivity.class);
		assertTrue(alipay.isFinishing());

		PayOrderActivity unionPay = payScreen(detail);
		ShadowActivity.IntentForResult started = unionPay(unionPay);
		assertEquals(" 支付成功! ", toastAfter(() -> shadowOf(unionPay).receiveResult(started.intent,
				Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"))));
		// indexOf is used because other screens may also have been started from this pay screen.
		assertNotEquals(-1, startedScreens(unionPay).indexOf(PaySuccessActivity.class.getName()));
		assertTrue(unionPay.isFinishing());
	}

}
