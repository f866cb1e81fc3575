package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.github.kevinsawicki.http.HttpRequest;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.model.BaseEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.WelcomeActivity;
import com.zalrevik.qunina.utils.EncryptUtil;
import com.zalrevik.qunina.utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the app runs under Robolectric from its own screens. Server calls run on
 * background threads and post back to the main looper, which the helpers here turn until the screen is done.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The replacement backend, one per class loader; the app's FBConstants.BASE_HOST points at it. */
	protected static final Backend server = Backend.start(0);

	static {
		System.setProperty("qunina.host", server.baseUrl());
		// WeChat's own order server, which the app calls over https, is billing and is not rebuilt: no test reaches it.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "9");
	}

	/** The network fails (true), as when it drops, or works again (false): the app's requests go to a closed port. */
	protected static void offline(boolean off) {
		for (String[] p : new String[][] { { "http.proxyHost", "127.0.0.1" }, { "http.proxyPort", "9" }, { "http.nonProxyHosts", "" } }) {
			if (off) {
				System.setProperty(p[0], p[1]);
			} else {
				System.clearProperty(p[0]);
			}
		}
	}

	/** The app's message when action's page load fails offline; back online once the list has ended that load. */
	protected static String failedLoad(ListView list, Runnable action) throws Exception {
		offline(true);
		String message = toastAfter(action);
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		waitUntil(() -> !"加载中".contentEquals(((TextView) footer.findViewById(R.id.load_more)).getText()));
		offline(false);
		return message;
	}

	@After
	public void online() {
		offline(false);
	}

	/** A new user on the server: a phone of its own, the password "123456", community 1. */
	protected static String newUser() throws Exception {
		return newUser("1", "阳光花园");
	}

	/** A new user of that community, with a phone of its own and the password "123456". */
	protected static String newUser(String commId, String commName) throws Exception {
		String phone = String.valueOf(13000000000L + (long) (Math.random() * 999999999L));
		assertEquals("0", post("front.register", "USER_NAME", phone, "USER_PWD", EncryptUtil.encryptMD5("123456"), "USER_COMMID",
				commId, "USER_COMMNAME", commName));
		return phone;
	}

	/** A new user of community 3 with one car (沪C54321, an A4L: 1 ticket for a standard wash); returns the phone. */
	protected static String newUserWithCar() throws Exception {
		String phone = newUser("3", "金桥新村");
		saveCar(phone, "沪C54321", "1011", "黑色");
		return phone;
	}

	/** Saves a car of that style (1011 is an Audi A4L, 1041 a Toyota Corolla) for the user on the server. */
	protected static void saveCar(String phone, String carNo, String styleId, String color) throws Exception {
		assertEquals("0", post("front.save_car", "USER_ID", server.user(phone).id, "CAR_NO", carNo, "STYLE_ID", styleId,
				"COLOR", color));
	}

	/** The user's cars on the server. */
	protected static List<Store.Car> carsOf(String phone) {
		String userId = server.user(phone).id;
		List<Store.Car> cars = new ArrayList<>();
		synchronized (server.store()) {
			for (Store.Car car : server.store().cars.values()) {
				if (car.userId.equals(userId)) {
					cars.add(car);
				}
			}
		}
		return cars;
	}

	/** The id of the user's (first) car on the server. */
	protected static String carIdOf(String phone) {
		return carsOf(phone).get(0).id;
	}

	/** A batch of tickets for the user, as the server keeps them after a purchase, a gift or a redeemed code. */
	protected static Store.Batch giveTickets(String phone, String commId, String type, String price, int number) {
		synchronized (server.store()) {
			Store.Batch b = new Store.Batch();
			b.id = "T" + System.nanoTime();
			b.userId = server.user(phone).id;
			b.commId = commId;
			b.type = type;
			b.limit = "至2030-12-31";
			b.price = price;
			b.total = b.number = number;
			server.store().batches.add(b);
			return b;
		}
	}

	/** Submits an order for that many tickets at the time ("yyyy-MM-dd HH:00"); returns RESPCODE. */
	protected static String submit(String phone, String time, int tickets) throws Exception {
		return post("front.submit_order", "USER_ID", server.user(phone).id, "CAR_ID", carIdOf(phone), "TIME", time, "TICKET",
				String.valueOf(tickets), "SERVICE", "标准洗车", "CAR_POSITION", "1号车位区");
	}

	/** The start with that user's saved credentials: the app logs in by itself and shows the home screen. */
	protected static MainActivity startLoggedIn(String phone) throws Exception {
		PreferenceManager.saveString("USERNAME", "IS_SHOW", "0");
		PreferenceManager.saveString("USERNAME", "USER_NAME", phone);
		PreferenceManager.saveString("USERNAME", "PWD", EncryptUtil.encryptMD5("123456"));
		WelcomeActivity welcome = start(WelcomeActivity.class);
		waitUntil(() -> MainApplication.getInstance().isLogin);
		passTime(2000);
		return next(welcome, MainActivity.class);
	}

	/** The start logged in, then the home screen's booking entry, its first loads done. */
	protected static BookIndexActivity openBooking(String phone) throws Exception {
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "预约洗车");
		BookIndexActivity book = next(main, BookIndexActivity.class);
		settle();
		return book;
	}

	/** Opens the home screen's entry with that name. */
	protected static void openEntry(MainActivity main, String name) {
		GridView entries = (GridView) main.findViewById(R.id.gridView);
		for (int i = 0; i < entries.getCount(); i++) {
			if (name.equals(entries.getItemAtPosition(i))) {
				clickItem(entries, i);
				return;
			}
		}
		throw new AssertionError("no entry " + name);
	}

	/** A form POST to the server, as the app makes it; returns the answer's RESPCODE. */
	protected static String post(String action, String... fields) throws Exception {
		HttpRequest request = HttpRequest.post(FBConstants.BASE_URL + action);
		for (int i = 0; i < fields.length; i += 2) {
			request.form(fields[i], fields[i + 1], "UTF-8");
		}
		return new CommonInPacket<BaseEntity>(request.body()).parseData(BaseEntity.class).getRESPCODE();
	}

	/** Turns the main looper until the condition holds (10 s at most). */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the main looper for a second, for work whose end shows nothing. */
	protected static void settle() throws Exception {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Lets the app's delayed work (such as the splash) run. */
	protected static void passTime(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The screen that from started last, which must be expected, started and shown as a device would. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's message to the user, and returns it. */
	protected static String waitForToast() throws Exception {
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The app's message after the action. */
	protected static String toastAfter(Runnable action) throws Exception {
		ShadowToast.reset();
		action.run();
		return waitForToast();
	}

	/** The text of the screen's view with that id. */
	protected static String text(Activity screen, int id) {
		return shown(screen.findViewById(id));
	}

	/** The text of the view with that id in parent (a row, say). */
	protected static String text(View parent, int id) {
		return shown(parent.findViewById(id));
	}

	protected static String shown(View view) {
		return ((TextView) view).getText().toString();
	}

	private static boolean shows(View view, String text) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return view instanceof TextView && text.equals(shown(view));
	}

	/** The row (or cell) of the list that shows that text. */
	protected static int row(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			if (shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The list's rows, without its headers and footers (such as a pull header). */
	protected static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

}
