/*
 * Robolectric tests of the order screens: the paged order list with its state texts and colours,
 * and the detail screen's actions for each order state. Those actions are paying, cancelling after
 * a confirming tip, changing the booking time, rating and viewing wash photos; a detail whose load
 * failed is also checked. Each test makes a fresh customer and creates its orders on the server
 * through OrderTestBase. It then walks the app from the home screen to the list and the detail.
 * Order state, grade, booking time and ticket counts are read back from the server after each
 * action to confirm what the app sent.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.zalrevik.qunina.model.PayOrder;
import com.zalrevik.qunina.model.booktime.BookTimeEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.PayOrderActivity;
import com.zalrevik.qunina.ui.adapter.BookTimeAdapter;
import com.zalrevik.qunina.ui.book.BookTimeIndexActivity;
import com.zalrevik.qunina.ui.usercenter.ModifyOrderActivity;
import com.zalrevik.qunina.ui.usercenter.OrderDetailActivity;
import com.zalrevik.qunina.ui.usercenter.OrderListActivity;
import com.zalrevik.qunina.ui.usercenter.PhotoPreviewActivity;
import com.zalrevik.qunina.ui.view.NxListView;
import com.zalrevik.qunina.ui.view.ZoomImageView;
import com.zalrevik.qunina.ui.view.gridview.StickyGridHeadersGridView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends OrderTestBase {

	@Test
	public void myOrdersShowEachStateInItsColourPageByPageAndOpenTheDetail() throws Exception {
		String phone = customer();
		// Thirteen washed orders plus the four made below give 17 in all. Listed newest first,
		// rows 1 to 5 are the unpaid, waiting, washing and cancelled orders and then a washed one,
		// matching the words and colours checked below.
		for (int i = 0; i < 13; i++) washed(phone, new String[0]);
		String cancelled = paid(phone);
		// The cancel call answers "0" when it succeeds, and this order then shows as 订单取消.
		assertEquals("0", post("front.order_cancel", "ORDER_ID", cancelled, "USER_ID", server.user(phone).id));
		server.startWash(paid(phone));
		String waiting = paid(phone);
		order(phone, 1);

		OrderListActivity list = orderList(startLoggedIn(phone));
		NxListView view = (NxListView) list.findViewById(R.id.order_listview);
		// The first page shows 15 of the 17 orders.
		assertEquals(15, rows(view));
		String[] words = { "未支付", "等待服务", "开始洗车", "订单取消", "洗车结束" };
		int[] colours = { R.color.red, R.color.black, R.color.red, R.color.red, R.color.green };
		for (int i = 0; i < words.length; i++) {
			// Position i + 1 skips the list header at position 0.
			View row = view.getAdapter().getView(i + 1, null, view);
			TextView state = (TextView) row.findViewById(R.id.stateTextView);
			assertEquals(words[i], state.getText().toString());
			assertEquals(list.getResources().getColor(colours[i]), state.getCurrentTextColor());
		}
		// Row 2 is the waiting order. Its car line is the server's car style followed by the
		// ticket count, here " 1张".
		assertEquals(server.order(waiting).carStyle + " 1张",
				((TextView) view.getAdapter().getView(2, null, view).findViewById(R.id.carTextview)).getText().toString());
		// The last adapter position is the load-more footer, which is tapped to fetch the next
		// page.
		View footer = view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view);
		assertEquals("连接服务器失败", failedLoad(view, footer::performClick));
		footer.performClick();
		footer.performClick(); // a second tap while the page loads asks for nothing more
		// Only two orders remain for the second page, so had both taps loaded it, those two would
		// appear twice and the count would pass 17.
		waitUntil(() -> rows(view) == 17);

		// The waiting order is paid but not yet washed, so its detail shows the booking time and
		// offers 取消.
		OrderDetailActivity detail = openOrder(list, waiting);
		assertEquals(server.order(waiting).orderTime, text(detail, R.id.bookTimeTextView));
		assertEquals("取消", text(detail, R.id.finish_btn));
	}

	@Test
	public void aDetailThatFailedToLoadIgnoresTaps() throws Exception {
		String phone = customer();
		order(phone, 1);
		OrderListActivity list = orderList(startLoggedIn(phone));
		// Going offline before tapping the row makes the detail's load fail. Both buttons are then
		// tapped and must start no screen.
		offline(true);
		ShadowToast.reset();
		clickItem((NxListView) list.findViewById(R.id.order_listview), 1);
		OrderDetailActivity detail = next(list, OrderDetailActivity.class);
		assertEquals("连接服务器失败", waitForToast());
		click(detail, R.id.finish_btn);
		click(detail, R.id.detailLayout);
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void anUnpaidOrderGoesToThePayScreen() throws Exception {
		String phone = customer();
		String id = order(phone, 1);
		OrderDetailActivity detail = openOrder(orderList(startLoggedIn(phone)), id);
		// An unpaid order's button reads 支付. Tapping it starts PayOrderActivity with a PayOrder
		// under "ORDER" that carries the order id, the ticket count "1" and the booking time.
		assertEquals("支付", text(detail, R.id.finish_btn));
		click(detail, R.id.finish_btn);
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(PayOrderActivity.class.getName(), intent.getComponent().getClassName());
		PayOrder pay = (PayOrder) intent.getSerializableExtra("ORDER");
		assertEquals(id, pay.getOrderId());
		assertEquals("1", pay.getNumber());
		assertEquals(server.order(id).orderTime, pay.getTime());
	}

	@Test
	public void aWaitingOrderIsCancelledAfterTheTipAndFreesItsSlot() throws Exception {
		String phone = customer();
		String id = paid(phone);
		String time = server.order(id).orderTime;
		// With the paid order and one more booking at the same time the slot is full, so a third
		// booking answers "1". After the cancellation the same booking answers "0", which shows
		// that the slot was freed.
		submit(phone, time, 1);
		assertEquals("1", submit(phone, time, 1)); // the slot is full
		OrderDetailActivity detail = openOrder(orderList(startLoggedIn(phone)), id);
		assertEquals("取消", text(detail, R.id.finish_btn));

		click(detail, R.id.finish_btn);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消订单后，本单使用的1张洗车券将退回您的账户。确定要取消吗？", shadowOf(tip).getMessage().toString());
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 取消: keep the order
		// settle lets any work the tap started finish before the unchanged state "1" and the still
		// open detail are checked.
		settle();
		assertEquals("1", server.order(id).state);
		assertFalse(detail.isFinishing());

		click(detail, R.id.finish_btn);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != tip);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		assertEquals("订单取消成功", waitForToast());
		assertTrue(detail.isFinishing());
		// The confirmed cancel sets the server state to "4" and returns the used ticket, so the
		// batch is back at its starting 30.
		assertEquals("4", server.order(id).state);
		assertEquals(30, server.tickets(server.user(phone).id).get(0).number);
		assertEquals("0", submit(phone, time, 1));
	}

	@Test
	public void theBookingTimeIsChangedOnTheTimeScreenAndShownAtTheNextOpen() throws Exception {
		String phone = customer();
		String id = paid(phone);
		String before = server.order(id).orderTime;
		// the user has been on the booking screen and left it, and the system destroyed it: it must not take the new time
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "预约洗车");
		BookIndexActivity book = next(main, BookIndexActivity.class);
		settle();
		book.finish();
		// Calling onDestroy directly mimics the system destroying the finished booking screen. The
		// later checks show that the time picked afterwards reaches only the modify screen and the
		// server.
		new Instrumentation().callActivityOnDestroy(book);
		OrderListActivity list = orderList(main);
		OrderDetailActivity detail = openOrder(list, id);
		click(detail, R.id.detailLayout);
		ModifyOrderActivity modify = next(detail, ModifyOrderActivity.class);
		// The modify screen starts with the order's current booking time.
		assertEquals(before, text(modify, R.id.bookTimeEditText));
		click(modify, R.id.layout5);
		BookTimeIndexActivity times = next(modify, BookTimeIndexActivity.class);
		StickyGridHeadersGridView grid = (StickyGridHeadersGridView) times.findViewById(R.id.timeGridView);
		// The grid's adapter is a sticky-header wrapper, and the slot data with counts and time
		// names sits in the BookTimeAdapter inside it.
		BookTimeAdapter slots = (BookTimeAdapter) ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
		waitUntil(() -> slots.getCount() > 0);
		// The first of today's slots whose COUNT is above zero and whose time differs from the
		// current booking is chosen. If the order is at today's 09:00, for example, the next slot
		// with room, such as 10:00, is picked.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()), after = null;
		for (int i = 0; i < slots.getCount() && after == null; i++) {
			BookTimeEntity slot = slots.getData(i);
			if (Integer.parseInt(slot.getCOUNT()) > 0 && !before.equals(today + " " + slot.getTIME_NAME())) {
				after = today + " " + slot.getTIME_NAME();
			}
		}
		assertNotNull(after);
		// Grid positions include header cells, so the position is found by matching a cell's text
		// against the end of the chosen time rather than by reusing the data index. Cells without
		// the time text view are skipped.
		for (int p = 0; p < grid.getAdapter().getCount(); p++) {
			TextView cell = (TextView) grid.getAdapter().getView(p, null, grid).findViewById(R.id.timeItemTextView);
			if (cell != null && after.endsWith(" " + cell.getText())) {
				clickItem(grid, p);
				break;
			}
		}
		// The finish button hands the picked time back to the modify screen and closes the time
		// screen.
		click(times, R.id.finish_btn);
		assertTrue(times.isFinishing());
		assertEquals(after, text(modify, R.id.bookTimeEditText));

		// Saving toasts 修改成功, closes the modify screen and updates the server, and reopening the
		// detail from the list shows the new time.
		click(modify, R.id.finish_btn);
		assertEquals("修改成功", waitForToast());
		assertTrue(modify.isFinishing());
		assertEquals(after, server.order(id).orderTime);
		assertEquals(after, text(openOrder(list, id), R.id.bookTimeTextView));
	}

	@Test
	public void aWashedOrderIsRatedOnceAndKeepsItsPhotos() throws Exception {
		String phone = customer();
		// The order is washed with no before photos and one after photo. Its detail therefore
		// shows the rating panel and hides the before-photo layout.
		String id = washed(phone, new String[0], "rated_after");
		OrderDetailActivity detail = openOrder(orderList(startLoggedIn(phone)), id);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.priceRelayout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.frontLayout).getVisibility());

		// priceBtn2 stores grade "2" on the server, and the rating panel then hides so the order
		// cannot be rated again.
		click(detail, R.id.priceBtn2);
		assertEquals("评价成功，感谢您的参与！", waitForToast());
		assertEquals("2", server.order(id).grade);
		waitUntil(() -> detail.findViewById(R.id.priceRelayout).getVisibility() == View.GONE);
		// the reload must not list the after photo twice
		click(detail, R.id.carImage3);
		Intent photos = shadowOf(detail).getNextStartedActivity();
		// With no before photos, the preview receives only the after photo and starts at index 0.
		assertEquals(Arrays.asList(server.order(id).backImages), photos.getStringArrayListExtra("imageUrls"));
		assertEquals(0, photos.getIntExtra("currentIndex", -1));
	}

	@Test
	public void washPhotosOpenInThePreviewWhereTheShownOneIsSaved() throws Exception {
		String phone = customer();
		// The finished order has one before photo and two after photos, and the washing order has
		// one before photo.
		String done = washed(phone, new String[] { "before1" }, "after1", "after2");
		String washing = paid(phone);
		server.startWash(washing, "before2");
		OrderListActivity list = orderList(startLoggedIn(phone));

		OrderDetailActivity started = openOrder(list, washing);
		// A washing order shows its before layout and hides the after layout.
		assertEquals(View.VISIBLE, started.findViewById(R.id.frontLayout).getVisibility());
		assertEquals(View.GONE, started.findViewById(R.id.backLayout).getVisibility());

		OrderDetailActivity detail = openOrder(list, done);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.backLayout).getVisibility());
		// carImage1 gets the before photo, and carImage3 and carImage4 get the two after photos.
		// carImage2 stays empty because there is only one before photo.
		for (int id : new int[] { R.id.carImage1, R.id.carImage3, R.id.carImage4 }) {
			waitUntil(() -> ((ImageView) detail.findViewById(id)).getDrawable() != null);
		}
		assertNull(((ImageView) detail.findViewById(R.id.carImage2)).getDrawable());

		click(detail, R.id.carImage3);
		PhotoPreviewActivity preview = next(detail, PhotoPreviewActivity.class);
		// The preview receives all photos, before ones first: before1, after1, after2. Tapping
		// carImage3 therefore opens index 1, shown as 2 of 3.
		String[] urls = (server.order(done).frontImages + "," + server.order(done).backImages).split(",");
		assertEquals(Arrays.asList(urls), preview.getIntent().getStringArrayListExtra("imageUrls"));
		assertEquals("2", text(preview, R.id.currentIndex));
		assertEquals("3", text(preview, R.id.totalIndex));
		ViewPager pager = (ViewPager) preview.findViewById(R.id.viewPager);
		assertEquals(1, pager.getCurrentItem());
		// The pager's pages are ZoomImageViews, and the test waits until either of the first two
		// pages shows an image before saving.
		assertTrue(pager.getChildAt(0) instanceof ZoomImageView);
		waitUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null || ((ImageView) pager.getChildAt(1)).getDrawable() != null);

		click(preview, R.id.saveButton);
		assertEquals("保存成功", waitForToast());
		// Saving the shown photo inserts exactly one row, into the external images MediaStore.
		assertEquals(1, shadowOf(preview.getContentResolver()).getInsertStatements().size());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(preview.getContentResolver()).getInsertStatements().get(0).getUri());
	}

}
