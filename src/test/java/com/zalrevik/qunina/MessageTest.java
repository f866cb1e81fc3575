/*
 * Covers the message centre and tapped push messages. The first test makes four washed orders,
 * which leave sixteen messages, checks that the list pages fifteen at a time, and checks that the
 * oldest message, an order message, opens that order. The second test hands a tapped message to
 * the push agent and checks that the home screen it starts then opens the order detail, or the
 * message list for another type. tap and onlyStarted reproduce a device's screen order and drain
 * the queue of started screens.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalrevik.qunina.ui.usercenter.MessageListActivity;
import com.zalrevik.qunina.ui.usercenter.OrderDetailActivity;
import com.zalrevik.qunina.ui.view.NxListView;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

public class MessageTest extends OrderTestBase {

	@Test
	public void messagesArePagedAndAnOrderMessageOpensItsOrder() throws Exception {
		String phone = customer();
		// Each washed order leaves four messages here, so four orders give the sixteen asserted
		// below.
		String first = washed(phone, new String[0]);
		for (int i = 0; i < 3; i++) washed(phone, new String[0]);
		List<Store.Message> held = server.messages(server.user(phone).id);
		assertEquals(16, held.size());

		MainActivity main = startLoggedIn(phone);
		openEntry(main, "消息中心");
		MessageListActivity messages = next(main, MessageListActivity.class);
		NxListView list = (NxListView) messages.findViewById(R.id.message_listview);
		waitUntil(() -> rows(list) == 15);
		for (int i : new int[] { 0, 14 }) {
			// Adapter position 0 is the list's header, so message i sits at i + 1.
			View row = list.getAdapter().getView(i + 1, null, list);
			assertEquals(held.get(i).content, ((TextView) row.findViewById(R.id.contentTextview)).getText().toString());
			assertEquals(held.get(i).time, ((TextView) row.findViewById(R.id.timeTextView)).getText().toString());
		}
		// The last adapter item is the footer; clicking it loads the next page, which holds the
		// one remaining message.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitUntil(() -> rows(list) == 16);

		// Position 16 is message 15, the oldest, from the first order.
		View last = list.getAdapter().getView(16, null, list);
		assertEquals("您的洗车订单已提交，请尽快支付。", ((TextView) last.findViewById(R.id.contentTextview)).getText().toString());
		clickItem(list, 16);
		OrderDetailActivity detail = next(messages, OrderDetailActivity.class);
		assertEquals(first, detail.getIntent().getStringExtra("ORDER_ID"));
		waitUntil(() -> ((TextView) detail.findViewById(R.id.bookTimeTextView)).length() > 0);
		assertEquals(server.order(first).orderTime, text(detail, R.id.bookTimeTextView));
	}

	@Test
	public void aTappedPushMessageOpensTheHomeScreenAndThenItsOrderOnce() throws Exception {
		String phone = customer();
		String id = order(phone, 1);
		MainActivity home = startLoggedIn(phone);
		Application app = RuntimeEnvironment.getApplication();

		// Type "0" with an order id is an order message; the detail screen is started after the
		// new home screen.
		MainActivity tapped = tap(app, home, "0", id);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				onlyStarted(app, OrderDetailActivity.class)).setup().get();
		waitUntil(() -> text(detail, R.id.bookTimeTextView).length() > 0);
		assertEquals(server.order(id).orderTime, text(detail, R.id.bookTimeTextView));
		assertEquals("支付", text(detail, R.id.finish_btn));

		// any other message opens the message centre
		tap(app, tapped, "1", null);
		onlyStarted(app, MessageListActivity.class);
	}

	/**
	 * The push stand-in hands the tapped message to the app; the home screen it starts comes in front of the one
	 * that was, as on a device. Returns the new one, shown.
	 */
	private static MainActivity tap(Application app, MainActivity front, String type, String orderId) {
		UMessage msg = new UMessage();
		msg.extra = new HashMap<>();
		msg.extra.put("type", type);
		msg.extra.put("orderId", orderId);
		PushAgent.getInstance(app).notificationClicked(app, msg);
		Intent started = onlyStarted(app, MainActivity.class);
		// The home screen is started from outside an activity, which needs the new-task flag.
		assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		Instrumentation device = ShadowInstrumentation.getInstrumentation();
		// Pause, create, then stop follows a device's order: the old screen pauses before the new
		// one shows and stops after it.
		device.callActivityOnPause(front);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		device.callActivityOnStop(front);
		passTime(500);
		return main;
	}

	/** The one screen started since the last look, which must be of that kind. */
	private static Intent onlyStarted(Application app, Class<?> screen) {
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The queue must be empty after the one intent, so a screen started twice fails here.
		assertNull("one more screen was started", shadowOf(app).getNextStartedActivity());
		return started;
	}

}
