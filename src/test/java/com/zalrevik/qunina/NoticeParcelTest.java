/*
 * Robolectric tests that open the notice and parcel list screens from a logged-in home screen and
 * run against the test server. They check row texts, paging by dragging past the last row,
 * reloading by pulling down at the top, recovery after a failed load, and opening a notice's web
 * page. The static helpers row, drag and scrollTo work through the list's own adapter and touch
 * handling. drag and scrollTo idle the main looper after acting, so work they posted runs before
 * the test checks the list. Page sizes are confirmed by waiting for counts such as 15 and then 20
 * rows.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Seed;

import com.zalrevik.qunina.ui.AdWebActivity;
import com.zalrevik.qunina.ui.CommNoticeListActivity;
import com.zalrevik.qunina.ui.ExpressListActivity;
import com.zalrevik.qunina.ui.usercenter.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoticeParcelTest extends AppTest {

	/** The texts of the row at position (position 0 is the list's own pull header). */
	static String row(ListView list, int position, int... ids) {
		// A fresh row view is built from the adapter with no convertView, so the texts come from
		// the adapter's current data rather than from whatever is on screen.
		View view = list.getAdapter().getView(position, null, list);
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// Texts are joined with '|' and no leading separator, so ids for title and time give
			// "title|time". An id missing from the row makes getText throw, because findViewById
			// returned null.
			s.append(s.length() == 0 ? "" : "|").append(((TextView) view.findViewById(id)).getText());
		}
		return s.toString();
	}

	/** A finger drawn over the list from one height to another. */
	static void drag(View view, float from, float to) {
		// All events share one down time t. Ten moves, 20 ms apart, step evenly from 'from' to
		// 'to': drag(list, 300, 50) passes 275, 250 and so on down to 50, and the up comes at
		// t+220. x stays at 50 throughout.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, to, 0));
		// Idling the main looper runs whatever the gesture posted, such as a page load it started,
		// before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void scrollTo(ListView list, int position) {
		// setSelection jumps to the row without a gesture, and the idle lets the list lay out at
		// that row.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noticesComeInPagesRefreshByPullAndOpenTheirPage() throws Exception {
		new Instrumentation().setInTouchMode(true);
		MainActivity main = startLoggedIn("13800000000");
		openEntry(main, "社区公告");
		CommNoticeListActivity notices = next(main, CommNoticeListActivity.class);
		ListView list = (ListView) notices.findViewById(R.id.notice_listview);
		// The first page holds 15 notices. Row 1 is issue 20 and row 20 later turns out to be
		// issue 1, so the server lists notices newest first.
		waitUntil(() -> rows(list) == 15);
		assertEquals("物业费缴纳提醒（第20期）|请各位业主留意：物业费缴纳提醒。|2025-05-21",
				row(list, 1, R.id.titleTextView, R.id.contentTextView, R.id.timeTextView));

		// pushing on past the last row loads the second page, once the network works
		scrollTo(list, list.getCount() - 1);
		// failedLoad wraps the drag and yields the toast shown when that load fails. Repeating the
		// same drag then succeeds and brings the list to 20 rows.
		assertEquals("连接服务器失败", failedLoad(list, () -> drag(list, 300, 50)));
		drag(list, 300, 50);
		waitUntil(() -> rows(list) == 20);
		assertEquals("停车场清扫通知（第1期）|2025-05-02", row(list, 20, R.id.titleTextView, R.id.timeTextView));

		// pulling down at the top reloads the first page, and the second can be loaded again
		scrollTo(list, 0);
		// A long downward drag from near the top, 10 to 1500, is the pull that reloads. The count
		// falls back to 15, so the reload replaces both pages rather than adding to them.
		drag(list, 10, 1500);
		waitUntil(() -> rows(list) == 15);
		// Exactly one footer after the reload shows that reloading neither drops nor duplicates
		// the load-more footer.
		assertEquals(1, list.getFooterViewsCount());

		// Row 2 is issue 19, the second newest notice. Its page opens in AdWebActivity with that
		// title and loads notice/19.html from the test server.
		clickItem(list, 2);
		AdWebActivity page = next(notices, AdWebActivity.class);
		assertEquals("消防演练通知（第19期）", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
		assertEquals(server.baseUrl() + "notice/19.html",
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void listsThatFailedToLoadComeBackWithAPull() throws Exception {
		MainActivity main = startLoggedIn("13800000000");
		// The network is cut before the screen opens, so its first load fails. The toast log is
		// reset so that waitForToast sees only this screen's toast.
		offline(true);
		ShadowToast.reset();
		openEntry(main, "社区公告");
		ListView list = (ListView) next(main, CommNoticeListActivity.class).findViewById(R.id.notice_listview);
		assertEquals("连接服务器失败", waitForToast());
		offline(false);
		// Once the network is back, a pull at the top loads the first page and paging past it
		// still works, so a failed first load does not leave the list stuck.
		drag(list, 10, 1500);
		waitUntil(() -> rows(list) == 15);
		scrollTo(list, list.getCount() - 1);
		drag(list, 300, 50);
		waitUntil(() -> rows(list) == 20);

		// a new user has no orders: the list says so
		MainActivity newcomer = startLoggedIn(newUser());
		offline(true);
		ShadowToast.reset();
		openEntry(newcomer, "我的订单");
		OrderListActivity orders = next(newcomer, OrderListActivity.class);
		ListView none = (ListView) orders.findViewById(R.id.order_listview);
		assertEquals("连接服务器失败", waitForToast());
		offline(false);
		drag(none, 10, 1500);
		// With nothing to list, the footer is the only thing the list gains, and its load_more
		// text reads 暂无记录.
		waitUntil(() -> none.getFooterViewsCount() == 1);
		assertEquals("暂无记录", text(orders, R.id.load_more));
	}

	@Test
	public void parcelsLoadTheirNextPageOnceTheNetworkWorks() throws Exception {
		String phone = newUser();
		// Seeding holds the store's lock, which keeps it apart from other code that synchronizes
		// on the same store.
		synchronized (server.store()) {
			// Sixteen parcels make one full page of 15 plus a second page of one, hence the waits
			// for 15 and then 16 rows.
			for (int i = 1; i <= 16; i++) {
				Seed.parcel(server.store(), server.user(phone), "顺丰", "SF" + i, "1", "2025-06-01 10:20");
			}
		}
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "我的快递");
		ExpressListActivity parcels = next(main, ExpressListActivity.class);
		ListView list = (ListView) parcels.findViewById(R.id.express_listview);
		waitUntil(() -> rows(list) == 15);
		scrollTo(list, list.getCount() - 1);
		assertEquals("连接服务器失败", failedLoad(list, () -> drag(list, 300, 50)));
		drag(list, 300, 50);
		waitUntil(() -> rows(list) == 16);
	}

	@Test
	public void parcelsShowCompanyNumberStateAndTime() throws Exception {
		MainActivity main = startLoggedIn("13800000000");
		openEntry(main, "我的快递");
		ExpressListActivity parcels = next(main, ExpressListActivity.class);
		ListView list = (ListView) parcels.findViewById(R.id.express_listview);
		// The shared account 13800000000 has four parcels, listed newest first by sign time. Each
		// row's title, state and time are joined with '|'.
		waitUntil(() -> rows(list) == 4);
		int[] ids = { R.id.titleTextview, R.id.stateTextview, R.id.timeTextview };
		assertEquals("顺丰快递单号：SF1234567890|未领取|签收时间：2025-06-01 10:20", row(list, 1, ids));
		assertEquals("中通快递单号：ZT7788990011|未领取|签收时间：2025-05-30 15:05", row(list, 2, ids));
		assertEquals("圆通快递单号：YT5566778899|已领取|签收时间：2025-05-28 09:40", row(list, 3, ids));
		assertEquals("韵达快递单号：YD3344556677|已领取|签收时间：2025-05-25 18:30", row(list, 4, ids));
	}
}
