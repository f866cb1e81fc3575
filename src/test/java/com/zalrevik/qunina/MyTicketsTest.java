/*
 * Drives the ticket screens: the list of a user's ticket batches with pull-to-refresh, redeeming a
 * code, and buying tickets. When buying, the total and discount follow the count, and the payment
 * request is checked on the server or in the log. myTickets opens the list logged in, row reads a
 * list row past the refresh header, and pullDown sends a drag long enough to refresh.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import backend.Store;

import com.zalrevik.qunina.ui.usercenter.BuyTicketActivity;
import com.zalrevik.qunina.ui.usercenter.ExchangeTicketActivity;
import com.zalrevik.qunina.ui.usercenter.MyTicketListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MyTicketsTest extends AppTest {

	static MyTicketListActivity myTickets(String phone) throws Exception {
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "我的洗车券");
		MyTicketListActivity tickets = next(main, MyTicketListActivity.class);
		settle();
		return tickets;
	}

	/** The shown rows of the ticket list, after the pull-to-refresh header. */
	static View row(Activity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.ticketListview);
		// Adapter position 0 is the refresh header, so row i sits at i + 1.
		return list.getAdapter().getView(i + 1, null, list);
	}

	static void pullDown(ListView list) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Down at y 10, moves through 60 to 3000 and up at 3000, all with one timestamp: a long
		// downward drag that triggers the refresh.
		int[] ys = { 10, 60, 3000 };
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int y : ys) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[2], 0));
		settle();
	}

	@Test
	public void myTicketsShowEachBatchAndPullRefreshes() throws Exception {
		String phone = newUser();
		// A batch of ten whose remaining count is set to four on the returned server record, so
		// the row shows both numbers.
		giveTickets(phone, "1", "2", "0.0", 10).number = 4;
		MyTicketListActivity tickets = myTickets(phone);
		ListView list = (ListView) tickets.findViewById(R.id.ticketListview);
		// One is subtracted for the header row.
		assertEquals(1, list.getAdapter().getCount() - 1);
		View gift = row(tickets, 0);
		assertEquals("赠送洗车券", text(gift, R.id.desTextView));
		assertEquals("有效期：至2030-12-31", text(gift, R.id.limitTextView));
		assertEquals("10张", text(gift, R.id.numberText));
		assertEquals("剩余：4张", text(gift, R.id.lastNuber));
		assertEquals(View.GONE, gift.findViewById(R.id.siglePrice).getVisibility());

		giveTickets(phone, "1", "1", "10.0", 20);
		// The second batch appears only after the pull refreshes the list.
		pullDown(list);
		assertEquals(2, list.getAdapter().getCount() - 1);
		View bought = row(tickets, 1);
		assertEquals("购买洗车券", text(bought, R.id.desTextView));
		assertEquals("有效期：长期有效", text(bought, R.id.limitTextView));
		assertEquals(View.VISIBLE, bought.findViewById(R.id.siglePrice).getVisibility());
		assertEquals("10.0元", text(bought, R.id.siglePrice));
		assertEquals("剩余：20张", text(bought, R.id.lastNuber));
	}

	@Test
	public void redeemedCodeShowsInMyTicketsAndUsedOrUnknownCodesGiveTheServersMessage() throws Exception {
		String phone = newUser();
		// A random code from QN200000 to QN999998, so it cannot match the QN000000 used below as
		// unknown.
		String code = "QN" + (200000 + (int) (Math.random() * 799999));
		synchronized (server.store()) {
			// The redeem code goes straight into the server's store, keyed by its code, with no
			// API call.
			Store.Redeem r = new Store.Redeem();
			r.code = code;
			r.commId = "0";
			r.limit = "至2030-12-31";
			r.number = 5;
			server.store().redeems.put(code, r);
		}
		MyTicketListActivity tickets = myTickets(phone);
		click(tickets, R.id.exchangeBtn);
		ExchangeTicketActivity exchange = next(tickets, ExchangeTicketActivity.class);
		assertEquals("请输入兑换码", toastAfter(() -> click(exchange, R.id.finish_btn)));
		type(exchange, R.id.codeEditText, code);
		assertEquals("兑换成功", toastAfter(() -> click(exchange, R.id.finish_btn)));
		// A successful redemption clears the field.
		assertEquals("", text(exchange, R.id.codeEditText));
		List<Store.Batch> held = server.tickets(server.user(phone).id);
		assertEquals(1, held.size());
		assertEquals(5, held.get(0).number);

		type(exchange, R.id.codeEditText, code);
		// The code is single use: the second try is refused and no second batch is added.
		assertEquals("该兑换码已被使用", toastAfter(() -> click(exchange, R.id.finish_btn)));
		type(exchange, R.id.codeEditText, "QN000000");
		assertEquals("兑换码不存在", toastAfter(() -> click(exchange, R.id.finish_btn)));
		assertEquals(1, server.tickets(server.user(phone).id).size());

		click(exchange, R.id.nav_btn);
		assertTrue(exchange.isFinishing());
		// The redeemed batch shows only after the list is refreshed.
		pullDown((ListView) tickets.findViewById(R.id.ticketListview));
		View redeemed = row(tickets, 0);
		assertEquals("兑换洗车券", text(redeemed, R.id.desTextView));
		assertEquals("剩余：5张", text(redeemed, R.id.lastNuber));
	}

	@Test
	public void buyingCountsTheDiscountedTotalAndAddsNoTicketsWhileUnpaid() throws Exception {
		String phone = newUser();
		MyTicketListActivity tickets = myTickets(phone);
		click(tickets, R.id.buyBtn);
		BuyTicketActivity buy = next(tickets, BuyTicketActivity.class);
		settle();
		assertEquals("(洗车券单价10.0元)", text(buy, R.id.singlePriceTextView));
		assertEquals("总价：10.0元", text(buy, R.id.totalTextView));
		// Starting from 1 ticket at 10.0: plus gives 2 and 20.0; three minus clicks reach 0 and
		// stay there.
		click(buy, R.id.addBtn);
		assertEquals("总价：20.0元", text(buy, R.id.totalTextView));
		click(buy, R.id.jianBtn);
		click(buy, R.id.jianBtn);
		click(buy, R.id.jianBtn);
		assertEquals("0", text(buy, R.id.numberEditText));
		assertEquals("请输入购买数量", toastAfter(() -> click(buy, R.id.finish_btn)));
		type(buy, R.id.numberEditText, "30");
		// The totals give 20% off for 30 tickets, 300.0 to 240.0, and 10% off for 12 tickets,
		// 120.0 to 108.0.
		assertEquals("原价：300.0元，折后价：240.0元", text(buy, R.id.totalTextView));
		type(buy, R.id.numberEditText, "12");
		assertEquals("原价：120.0元，折后价：108.0元", text(buy, R.id.totalTextView));
		assertEquals("请选择支付方式", toastAfter(() -> click(buy, R.id.finish_btn)));

		click(buy, R.id.aliPayBtn);
		// Payment fails in tests, yet a payment record for 12 tickets at the discounted 108.0
		// stays on the server with status "0", and no tickets are granted.
		assertEquals("支付失败", toastAfter(() -> click(buy, R.id.finish_btn)));
		assertFalse(buy.isFinishing());
		String userId = server.user(phone).id;
		Store.Payment pay = null;
		// Keeps the last payment of this user in the server's list.
		for (Store.Payment p : server.payments()) {
			if (userId.equals(p.userId)) pay = p;
		}
		assertEquals("ticket", pay.kind);
		assertEquals(12, pay.number);
		assertEquals("108.0", pay.amount);
		assertEquals("0", pay.status);
		assertTrue(server.tickets(userId).isEmpty());
	}

	@Test
	public void withoutItsUnitPriceNothingIsBought() throws Exception {
		String phone = newUser();
		MyTicketListActivity tickets = myTickets(phone);
		// Offline while the buy screen opens, so its unit-price request fails. Back online, the
		// price stays missing and buying is refused.
		offline(true);
		ShadowToast.reset();
		click(tickets, R.id.buyBtn);
		BuyTicketActivity buy = next(tickets, BuyTicketActivity.class);
		assertEquals("连接服务器失败", waitForToast());
		offline(false);
		type(buy, R.id.numberEditText, "2");
		click(buy, R.id.aliPayBtn);
		assertEquals("未获取到洗车券单价", toastAfter(() -> click(buy, R.id.finish_btn)));
		settle();
		String userId = server.user(phone).id;
		assertTrue(server.payments().stream().noneMatch(p -> userId.equals(p.userId)));
	}

	@Test
	public void weChatIsAskedForTheWholeAmountInFen() throws Exception {
		String phone = newUser("2", "碧水湾");
		MyTicketListActivity tickets = myTickets(phone);
		click(tickets, R.id.buyBtn);
		BuyTicketActivity buy = next(tickets, BuyTicketActivity.class);
		settle();
		type(buy, R.id.numberEditText, "13");
		// This community's unit price is 12.0, as 156.0 for 13 tickets shows; 10% off gives 140.4.
		assertEquals("原价：156.0元，折后价：140.4元", text(buy, R.id.totalTextView));
		click(buy, R.id.weixinPayBtn);
		// Clearing the log first makes entry 0 the request this click logs.
		ShadowLog.clear();
		assertEquals("签名失败", toastAfter(() -> click(buy, R.id.finish_btn)));
		// The whole discounted 140.4 yuan is sent as 14040 fen.
		assertTrue(ShadowLog.getLogsForTag("orion").get(0).msg.contains("<total_fee>14040</total_fee>"));
	}

}
