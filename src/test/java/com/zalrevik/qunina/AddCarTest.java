/*
 * Tests adding a car from the booking screen end to end. The test picks a brand and model from a
 * two-level list with a letter side bar, a province prefix from a popup grid plus the plate
 * characters, and a colour, then saves. One test checks the saved car on the server, on the
 * booking screen and in the user centre's car list. The other walks through each refusal message
 * in turn and confirms that no car reaches the server.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.book.AddCarActivity;
import com.zalrevik.qunina.ui.book.CarBrandActivity;
import com.zalrevik.qunina.ui.book.CarNoActivity;
import com.zalrevik.qunina.ui.book.ColorListActivity;
import com.zalrevik.qunina.ui.usercenter.UserCenterActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddCarTest extends AppTest {

	@Test
	public void carAddedWhileBookingIsOfferedThereAndListedInMyCars() throws Exception {
		String phone = newUser();
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "预约洗车");
		BookIndexActivity book = next(main, BookIndexActivity.class);
		// settle lets the booking screen's first loads finish before the add-car row is clicked.
		settle();
		click(book, R.id.layout2);
		AddCarActivity addCar = next(book, AddCarActivity.class);

		click(addCar, R.id.brandLayout);
		CarBrandActivity brands = next(addCar, CarBrandActivity.class);
		ListView brandList = (ListView) brands.findViewById(R.id.brandListView);
		// The brand list loads asynchronously; eight rows of letter headers and brands are
		// expected.
		waitUntil(() -> brandList.getCount() == 8);
		View sideBar = brands.findViewById(R.id.sideBar);
		// Touches the centre of the sixth of 27 equal bands, where F is expected; on a 540 px bar,
		// 5.5 × 540 / 27 = 110.
		float y = sideBar.getHeight() * 5.5f / 27;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("F", text(brands, R.id.dialogTextView));
		// One frame lets the list move its selection to F's row before it is read.
		passTime(100);
		assertEquals(row(brandList, "F"), brandList.getSelectedItemPosition());
		ListView models = (ListView) brands.findViewById(R.id.secBrandListView);
		// The model list stays hidden until a brand row is clicked.
		assertEquals(View.GONE, models.getVisibility());
		clickItem(brandList, row(brandList, "丰田"));
		assertEquals(View.VISIBLE, models.getVisibility());
		clickItem(models, row(models, "汉兰达"));
		assertTrue(brands.isFinishing());
		// Picking a model closes the brand screen and writes the brand and model, separated by a
		// space, into the form.
		assertEquals("丰田 汉兰达", text(addCar, R.id.brandTextView));

		click(addCar, R.id.carNoLayout);
		CarNoActivity carNo = next(addCar, CarNoActivity.class);
		click(carNo, R.id.carNoLayout);
		// The province grid opens in a popup window, so it is found through the latest popup and
		// not through the activity.
		GridView provinces = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.cityGridView);
		assertEquals(31, provinces.getCount());
		clickItem(provinces, row(provinces, "粤"));
		// The plate is typed apart from the province and joined after it: 粤 + B12345 shows
		// 粤B12345.
		type(carNo, R.id.carNoEditText, "B12345");
		click(carNo, R.id.save_btn);
		assertTrue(carNo.isFinishing());
		assertEquals("粤B12345", text(addCar, R.id.carNoTextView));

		click(addCar, R.id.colorLayout);
		ColorListActivity colors = next(addCar, ColorListActivity.class);
		ListView colorList = (ListView) colors.findViewById(R.id.colorListView);
		clickItem(colorList, row(colorList, "蓝色"));
		assertEquals("蓝色", text(addCar, R.id.colorTextView));

		assertEquals("保存成功", toastAfter(() -> click(addCar, R.id.save_btn)));
		// The save's toast comes before the screen closes, and waitUntil then waits for the close.
		waitUntil(addCar::isFinishing);
		List<Store.Car> held = carsOf(phone);
		assertEquals(1, held.size());
		assertEquals("粤B12345", held.get(0).carNo);
		// The ids the backend gives 丰田 and its 汉兰达 model: brand 104, style 1042.
		assertEquals("104", held.get(0).brandId);
		assertEquals("1042", held.get(0).styleId);
		assertEquals("蓝色", held.get(0).color);
		// The new car is offered on the booking screen at once, as plate, brand, model and colour.
		assertEquals("粤B12345 丰田 汉兰达 蓝色", text(book, R.id.carStyleEditText));

		openEntry(main, "个人中心");
		UserCenterActivity center = next(main, UserCenterActivity.class);
		ListView myCars = (ListView) center.findViewById(R.id.carListView);
		waitUntil(() -> myCars.getCount() == 1);
		// The adapter's first row is built directly so its text views can be read. The brand line
		// shows the colour, two spaces, then brand and model joined together.
		View listed = myCars.getAdapter().getView(0, null, myCars);
		assertEquals("粤B12345", ((TextView) listed.findViewById(R.id.carNoTextView)).getText().toString());
		assertEquals("蓝色  丰田汉兰达", ((TextView) listed.findViewById(R.id.carBrandTextView)).getText().toString());
	}

	/**
	 * Walks through each refusal on the way to a full form: no brand, no plate, no colour. On the
	 * plate screen it also covers no region, an empty plate and a wrong length.
	 */
	@Test
	public void missingOrWrongCarDetailsAreRefusedWithTheAppsMessages() throws Exception {
		String phone = newUser();
		BookIndexActivity book = openBooking(phone);
		click(book, R.id.layout2);
		AddCarActivity addCar = next(book, AddCarActivity.class);
		assertEquals("请选择品牌", toastAfter(() -> click(addCar, R.id.save_btn)));

		click(addCar, R.id.brandLayout);
		CarBrandActivity brands = next(addCar, CarBrandActivity.class);
		ListView brandList = (ListView) brands.findViewById(R.id.brandListView);
		waitUntil(() -> brandList.getCount() == 8);
		// Clicking a letter header does not open the model list.
		clickItem(brandList, row(brandList, "A"));
		ListView models = (ListView) brands.findViewById(R.id.secBrandListView);
		assertEquals(View.GONE, models.getVisibility());
		clickItem(brandList, row(brandList, "奥迪"));
		// After 奥迪 has opened its models, clicking header B leaves them showing, so Q5 can still
		// be picked.
		clickItem(brandList, row(brandList, "B"));
		clickItem(models, row(models, "Q5"));
		assertEquals("奥迪 Q5", text(addCar, R.id.brandTextView));
		assertEquals("请输入车牌号", toastAfter(() -> click(addCar, R.id.save_btn)));

		click(addCar, R.id.carNoLayout);
		CarNoActivity carNo = next(addCar, CarNoActivity.class);
		type(carNo, R.id.carNoEditText, "A12345");
		// Without a chosen province the save is refused, even though plate characters are typed.
		assertEquals("请选择区域", toastAfter(() -> click(carNo, R.id.save_btn)));
		click(carNo, R.id.carNoLayout);
		GridView provinces = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.cityGridView);
		clickItem(provinces, row(provinces, "沪"));
		type(carNo, R.id.carNoEditText, "");
		assertEquals("请输入车牌号", toastAfter(() -> click(carNo, R.id.save_btn)));
		// Five and seven characters are both refused; the six-character A12345 is accepted below.
		for (String wrong : new String[] { "A1234", "A123456" }) {
			type(carNo, R.id.carNoEditText, wrong);
			assertEquals("请输入正确的车牌号", toastAfter(() -> click(carNo, R.id.save_btn)));
		}
		// Refused saves leave the form's plate empty.
		assertEquals("", text(addCar, R.id.carNoTextView));
		type(carNo, R.id.carNoEditText, "A12345");
		click(carNo, R.id.save_btn);
		assertEquals("沪A12345", text(addCar, R.id.carNoTextView));

		assertEquals("请选择颜色", toastAfter(() -> click(addCar, R.id.save_btn)));
		// settle turns the looper so that any save would have reached the server before the cars
		// are counted.
		settle();
		assertEquals(0, carsOf(phone).size());
	}

}
