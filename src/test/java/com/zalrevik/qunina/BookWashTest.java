/*
 * Drives the car-wash booking screen and its pickers for contact, car, parking position, time slot
 * and services against the test server, then checks what the server holds. Small helpers open a
 * picker from its row on the booking screen, wait for its list to load, click by row text and
 * confirm, so the picked value is written back to the booking screen. The tests cover a full
 * booking that creates an unpaid order and starts payment, repricing after a change of car, each
 * missing-item message, and full slots, including one that fills after it was picked.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import backend.Store;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.zalrevik.qunina.model.PayOrder;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.PayOrderActivity;
import com.zalrevik.qunina.ui.book.BookContactActivity;
import com.zalrevik.qunina.ui.book.BookTimeIndexActivity;
import com.zalrevik.qunina.ui.book.CarPositionActivity;
import com.zalrevik.qunina.ui.book.CarStyleListActivity;
import com.zalrevik.qunina.ui.book.ServiceListActivity;
import com.zalrevik.qunina.utils.PreferenceManager;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BookWashTest extends AppTest {

	/**
	 * Today in yyyy-MM-dd form, the form the time screen shows and the server stores. LocalDate
	 * parses that same ISO form, so adding a day rolls over month and year ends.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	static final String TOMORROW = LocalDate.parse(TODAY).plusDays(1).toString();

	/** Another user books tomorrow's slot until the server refuses: the slot is then full. */
	static void fill(String slot) throws Exception {
		String other = newUserWithCar();
		// Each "0" from submit counts as one accepted booking, so the loop needs no body: the
		// submits themselves fill the slot.
		while ("0".equals(submit(other, TOMORROW + " " + slot, 1))) {
		}
	}

	/** The day's slot grid on the booking-time screen (page 0 today, 1 tomorrow), once loaded. */
	static GridView slots(BookTimeIndexActivity time, int page) throws Exception {
		ViewPager pager = (ViewPager) time.findViewById(R.id.viewPager);
		Fragment day = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
		// The pager adapter hands back the day's fragment, but its view and grid fill in later.
		// The wait therefore needs both a view and more than eight cells before the grid is read.
		waitUntil(() -> day.getView() != null && ((GridView) day.getView().findViewById(R.id.timeGridView)).getCount() > 8);
		return (GridView) day.getView().findViewById(R.id.timeGridView);
	}

	/**
	 * Opens the time picker from the booking screen, selects the named slot on the given day page
	 * and confirms, which sends the slot back to the booking screen.
	 */
	static void pickTime(BookIndexActivity book, int page, String name) throws Exception {
		click(book, R.id.layout5);
		BookTimeIndexActivity time = next(book, BookTimeIndexActivity.class);
		GridView grid = slots(time, page);
		clickItem(grid, row(grid, name));
		click(time, R.id.finish_btn);
	}

	/**
	 * Opens the service picker, waits for its three services, ticks each named one in turn and
	 * confirms. The booking screen then shows the names joined by commas.
	 */
	static void pickServices(BookIndexActivity book, String... names) throws Exception {
		click(book, R.id.layout6);
		ServiceListActivity services = next(book, ServiceListActivity.class);
		ListView list = (ListView) services.findViewById(R.id.serviceListView);
		waitUntil(() -> list.getCount() == 3);
		for (String name : names) {
			clickItem(list, row(list, name));
		}
		click(services, R.id.finish_btn);
	}

	@Test
	public void washBookedFromTheHomeScreenIsHeldUnpaidAndOpensPayment() throws Exception {
		String phone = newUserWithCar();
		BookIndexActivity book = openBooking(phone);

		// The community comes prefilled from the user's record, with no picker step.
		assertEquals("金桥新村", text(book, R.id.commNameEditText));
		click(book, R.id.layout1);
		BookContactActivity contact = next(book, BookContactActivity.class);
		type(contact, R.id.mobileEditText, "13912345678");
		click(contact, R.id.finish_btn);
		assertEquals("13912345678", text(book, R.id.mobileEditText));
		// Confirming also saves the contact for the user on the server in the background, hence
		// the wait.
		waitUntil(() -> "13912345678".equals(server.user(phone).contact));

		click(book, R.id.layout2);
		CarStyleListActivity cars = next(book, CarStyleListActivity.class);
		ListView carList = (ListView) cars.findViewById(R.id.carStyleListView);
		waitUntil(() -> carList.getCount() == 1);
		clickItem(carList, 0);
		// The car row reads plate, brand, model and colour, joined by spaces.
		assertEquals("沪C54321 奥迪 A4L 黑色", text(book, R.id.carStyleEditText));

		click(book, R.id.layout4);
		CarPositionActivity position = next(book, CarPositionActivity.class);
		ListView positions = (ListView) position.findViewById(R.id.positionListView);
		// The position list is there at once, without a wait; the chosen area and the typed spot
		// are joined by a space.
		assertEquals(2, positions.getCount());
		clickItem(positions, row(positions, "2号车位区"));
		type(position, R.id.positionEditText, "B-12");
		click(position, R.id.finish_btn);
		assertEquals("2号车位区 B-12", text(book, R.id.carPositionEditText));

		click(book, R.id.layout5);
		BookTimeIndexActivity time = next(book, BookTimeIndexActivity.class);
		GridView today = slots(time, 0);
		// The weather line loads apart from the slots, so it has its own wait; weather() computes
		// the expected text from the same store the server reads.
		waitUntil(() -> text(time, R.id.weatherTextView).length() > 0);
		assertEquals(TODAY, text(time, R.id.dateTextView));
		assertEquals("上海 " + weather(TODAY), text(time, R.id.weatherTextView));
		// The grid's adapter is wrapped for sticky headers; unwrapping it gives the day adapter
		// with its header sections.
		StickyGridHeadersBaseAdapter days = ((StickyGridHeadersBaseAdapterWrapper) today.getAdapter()).getWrappedAdapter();
		// Header text and section size are joined into one string, so one assertion checks that
		// both sections hold three slots.
		assertEquals("上午 3 下午 3", shown(days.getHeaderView(0, null, today)) + " " + days.getCountForHeader(0) + " "
				+ shown(days.getHeaderView(1, null, today)) + " " + days.getCountForHeader(1));
		// Next moves to tomorrow. The date changes at once, but the weather line is refreshed by a
		// request, so it is awaited.
		click(time, R.id.nextButton);
		assertEquals(TOMORROW, text(time, R.id.dateTextView));
		waitUntil(() -> text(time, R.id.weatherTextView).equals("上海 " + weather(TOMORROW)));
		GridView tomorrow = slots(time, 1);
		clickItem(tomorrow, row(tomorrow, "15:00"));
		// A freshly built cell shows the check mark, so the selection is kept in the adapter, not
		// in a reused view.
		assertEquals(View.VISIBLE, tomorrow.getAdapter().getView(row(tomorrow, "15:00"), null, tomorrow)
				.findViewById(R.id.checkImageView).getVisibility());
		// Going back to today before confirming must keep tomorrow's pick.
		click(time, R.id.preButton);
		assertEquals(TODAY, text(time, R.id.dateTextView));
		click(time, R.id.finish_btn);
		assertEquals(TOMORROW + " 15:00", text(book, R.id.bookTimeEditText));

		pickServices(book, "标准洗车", "精致打蜡");
		assertEquals("标准洗车,精致打蜡", text(book, R.id.serviceEditText));
		// Two services for this car cost four tickets or 32.0 yuan, which is 8.0 a ticket.
		waitUntil(() -> text(book, R.id.priceTextView).equals("总计：4张洗车券，或32.0元"));

		click(book, R.id.finish_btn);
		// Submitting creates the order on the server first and only then starts payment, so the
		// test waits for the started screen.
		waitUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
		Intent pay = shadowOf(book).getNextStartedActivity();
		assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
		// The order reaches the payment screen as a serializable extra; its id looks up the
		// server's copy, which is held in state "0" while unpaid.
		PayOrder order = (PayOrder) pay.getSerializableExtra("ORDER");
		assertEquals("沪C54321 奥迪 A4L 黑色", order.getCarNo());
		assertEquals(TOMORROW + " 15:00", order.getTime());
		assertEquals("32.0", order.getMoney());
		Store.Order held = server.order(order.getOrderId());
		assertEquals("0", held.state);
		assertEquals(carIdOf(phone), held.carId);
		assertEquals("13912345678", held.mobile);
		assertEquals(TOMORROW + " 15:00", held.orderTime);
		assertEquals("2号车位区 B-12", held.position);
		assertEquals("标准洗车,精致打蜡", held.service);
		assertEquals(4, held.ticketNumber);
		// Booking remembers the car id under the same preference key that the full-slot test
		// presets to prefill the car.
		assertEquals(carIdOf(phone), PreferenceManager.getString("USERNAME", "CAR_ID"));
	}

	@Test
	public void anotherCarRecountsTheServicesAndTheTimeScreenOutlivesARotation() throws Exception {
		// One user with two cars, so the same services can be priced differently for each.
		String phone = newUser("12", "明珠小区");
		saveCar(phone, "沪C54321", "1011", "黑色");
		saveCar(phone, "沪D20000", "1012", "白色");
		BookIndexActivity book = openBooking(phone);
		pickCar(book, "沪C54321");
		pickServices(book, "标准洗车", "精致打蜡");
		waitUntil(() -> text(book, R.id.priceTextView).equals("总计：4张洗车券，或32.0元"));
		// Changing car reprices the services already picked: the same two come to six tickets, or
		// 48.0, still 8.0 each.
		pickCar(book, "沪D20000");
		waitUntil(() -> text(book, R.id.priceTextView).equals("总计：6张洗车券，或48.0元"));

		click(book, R.id.layout5);
		// The time screen is built by hand from the intent the booking screen started, so it can
		// be recreated as on a rotation. Its grid must still load, and the pick must still reach
		// the booking screen.
		ActivityController<BookTimeIndexActivity> screen = Robolectric
				.buildActivity(BookTimeIndexActivity.class, shadowOf(book).getNextStartedActivity()).setup();
		screen.recreate();
		BookTimeIndexActivity time = screen.get();
		GridView grid = slots(time, 1);
		clickItem(grid, row(grid, "14:00"));
		click(time, R.id.finish_btn);
		assertEquals(TOMORROW + " 14:00", text(book, R.id.bookTimeEditText));
	}

	/**
	 * Opens the car picker, waits for the user's two cars and clicks the row carrying the plate.
	 */
	static void pickCar(BookIndexActivity book, String carNo) throws Exception {
		click(book, R.id.layout2);
		CarStyleListActivity cars = next(book, CarStyleListActivity.class);
		ListView carList = (ListView) cars.findViewById(R.id.carStyleListView);
		waitUntil(() -> carList.getCount() == 2);
		clickItem(carList, row(carList, carNo));
	}

	static String weather(String day) {
		// The store's weathers repeat every four days by epoch day; floorMod keeps the index in
		// 0..3, so epoch day 10001 gives index 1.
		Store.Weather w = server.store().weathers.get(Math.floorMod(LocalDate.parse(day).toEpochDay(), 4));
		return w.tem + " " + w.des;
	}

	@Test
	public void eachMissingItemGetsTheAppsMessage() throws Exception {
		String phone = newUserWithCar();
		// Saves a second contact straight through the API before the screen opens, so the contact
		// picker has a saved entry to choose.
		assertEquals("0", post("front.modify_contact", "USER_ID", server.user(phone).id, "CONTACT", "13900000001"));
		BookIndexActivity book = openBooking(phone);
		// With no car chosen, both the service row and submit are refused with car messages before
		// anything else is checked.
		assertEquals("请选择车型", toastAfter(() -> click(book, R.id.layout6)));
		assertEquals("请选择车型信息", toastAfter(() -> click(book, R.id.finish_btn)));

		click(book, R.id.layout1);
		BookContactActivity contact = next(book, BookContactActivity.class);
		// An empty number and a ten-digit number are each refused, and the booking screen keeps
		// the user's own phone meanwhile.
		assertEquals("请输入联系方式", toastAfter(() -> click(contact, R.id.finish_btn)));
		type(contact, R.id.mobileEditText, "1391234567");
		assertEquals("请输入正确的手机号码", toastAfter(() -> click(contact, R.id.finish_btn)));
		assertEquals(phone, text(book, R.id.mobileEditText));
		ListView saved = (ListView) contact.findViewById(R.id.contactListView);
		clickItem(saved, row(saved, "13900000001"));
		click(contact, R.id.finish_btn);
		assertEquals("13900000001", text(book, R.id.mobileEditText));

		click(book, R.id.layout2);
		CarStyleListActivity cars = next(book, CarStyleListActivity.class);
		ListView carList = (ListView) cars.findViewById(R.id.carStyleListView);
		waitUntil(() -> carList.getCount() == 1);
		clickItem(carList, 0);
		// With contact and car set, submit moves on to the next missing item. Each later step
		// fills one item and checks the message for the next.
		assertEquals("请输入车辆位置", toastAfter(() -> click(book, R.id.finish_btn)));

		click(book, R.id.layout4);
		CarPositionActivity position = next(book, CarPositionActivity.class);
		assertEquals("请输入车位号或者位置描述", toastAfter(() -> click(position, R.id.finish_btn)));
		type(position, R.id.positionEditText, "东门");
		click(position, R.id.finish_btn);
		assertEquals("请选择预约时间", toastAfter(() -> click(book, R.id.finish_btn)));

		click(book, R.id.layout5);
		BookTimeIndexActivity time = next(book, BookTimeIndexActivity.class);
		slots(time, 0);
		// Today is the first page, so going back is refused; confirming with no slot keeps the
		// screen open.
		assertEquals("没有上一日期了", toastAfter(() -> click(time, R.id.preButton)));
		assertEquals("请选择预约时间", toastAfter(() -> click(time, R.id.finish_btn)));
		assertFalse(time.isFinishing());
		pickTime(book, 1, "16:00");
		assertEquals("请选择服务项目", toastAfter(() -> click(book, R.id.finish_btn)));

		click(book, R.id.layout6);
		ServiceListActivity services = next(book, ServiceListActivity.class);
		assertEquals("请选择服务项目", toastAfter(() -> click(services, R.id.finish_btn)));
		settle();
		// No payment screen was started and no order was stored, while the contact picked earlier
		// is the one the server holds.
		assertNull(shadowOf(book).getNextStartedActivity());
		assertEquals("13900000001", server.user(phone).contact);
		assertTrue(server.store().orders.values().stream().noneMatch(o -> o.userId.equals(server.user(phone).id)));
	}

	@Test
	public void fullSlotIsGreyUnpickableAndASlotTakenMeanwhileIsRefused() throws Exception {
		// Another user fills tomorrow's 09:00 before this user starts.
		fill("09:00");
		String phone = newUserWithCar();
		// Car id and position preset in preferences, which the booking screen reads to prefill
		// both fields.
		PreferenceManager.saveString("USERNAME", "CAR_ID", carIdOf(phone));
		PreferenceManager.saveString("USERNAME", "CAR_POSITION", "1号车位区");
		BookIndexActivity book = openBooking(phone);
		assertEquals("沪C54321 奥迪 A4L 黑色", text(book, R.id.carStyleEditText));
		assertEquals("1号车位区", text(book, R.id.carPositionEditText));

		click(book, R.id.layout5);
		BookTimeIndexActivity time = next(book, BookTimeIndexActivity.class);
		click(time, R.id.nextButton);
		GridView grid = slots(time, 1);
		int full = row(grid, "09:00");
		View cell = grid.getAdapter().getView(full, null, grid).findViewById(R.id.timeItemTextView);
		// A full slot's cell is drawn from the grey background resource.
		assertEquals(R.drawable.text_item_gray_style, shadowOf(cell.getBackground()).getCreatedFromResId());
		clickItem(grid, full);
		// Clicking the full slot selected nothing, so confirming still asks for a time.
		assertEquals("请选择预约时间", toastAfter(() -> click(time, R.id.finish_btn)));

		int free = row(grid, "10:00");
		clickItem(grid, free);
		View ticked = grid.getAdapter().getView(free, null, grid);
		assertEquals(View.VISIBLE, ticked.findViewById(R.id.checkImageView).getVisibility());
		// Rebinding the ticked view for the full slot must clear the mark, so a reused cell cannot
		// carry a tick to another slot.
		View recycled = grid.getAdapter().getView(full, ticked, grid);
		assertEquals(View.INVISIBLE, recycled.findViewById(R.id.checkImageView).getVisibility());
		click(time, R.id.finish_btn);
		assertEquals(TOMORROW + " 10:00", text(book, R.id.bookTimeEditText));
		pickServices(book, "标准洗车");
		waitUntil(() -> text(book, R.id.priceTextView).equals("总计：1张洗车券，或8.0元"));

		// The picked slot fills after it was chosen. The server's refusal arrives as a toast, and
		// no order or payment follows.
		fill("10:00");
		click(book, R.id.finish_btn);
		waitUntil(() -> "该时间段已约满，请选择其他时间".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(book).getNextStartedActivity());
		assertTrue(server.store().orders.values().stream().noneMatch(o -> o.userId.equals(server.user(phone).id)));
	}

}
