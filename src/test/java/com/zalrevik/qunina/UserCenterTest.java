/*
 * Robolectric tests of the user centre and its edit screen, checked both on screen and on the test
 * server. userWithCars gives each test a fresh user with two cars. Each test opens 个人中心 from the
 * home screen, waits for the car list to load and then works on ModifyUserActivity: renaming,
 * deleting through deleteCar's confirmation dialog and opening the add-car screen. Server state is
 * read after each change through server.user and serverCars to confirm what was saved.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevik.qunina.ui.book.AddCarActivity;
import com.zalrevik.qunina.ui.usercenter.ModifyUserActivity;
import com.zalrevik.qunina.ui.usercenter.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends AppTest {

	/** A new user with two cars: an Audi A4L and a Toyota Corolla. */
	static String userWithCars() throws Exception {
		String phone = newUser();
		// Row 0 of the car lists must be this car: the first test checks and deletes row 0, and
		// the second cancels a delete of row 1, 沪D22222.
		saveCar(phone, "沪C11111", "1011", "红色");
		saveCar(phone, "沪D22222", "1041", "蓝色");
		return phone;
	}

	/** The plates of the user's cars on the server. */
	static List<String> serverCars(String phone) {
		List<String> plates = new ArrayList<>();
		carsOf(phone).forEach(c -> plates.add(c.carNo));
		return plates;
	}

	/** Taps the delete button of the car row, then the dialog's button. */
	static void deleteCar(ListView cars, int position, int button) {
		// The row is built fresh by the adapter instead of being taken from the laid-out list, so
		// the click reaches whatever listener getView attaches to that row's button.
		cars.getAdapter().getView(position, null, cars).findViewById(R.id.delCarBtn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The message check makes sure the dialog found is this delete confirmation and not an
		// earlier one.
		assertEquals("是否确定删除该车型？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
	}

	@Test
	public void userCentreShowsTheUserAndEditsNameAndCars() throws Exception {
		String phone = userWithCars();
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "个人中心");
		UserCenterActivity centre = next(main, UserCenterActivity.class);
		assertEquals(phone, text(centre, R.id.mobileTextView));
		// Before it is edited, the new user's name is shown as the phone number.
		assertEquals(phone, text(centre, R.id.nameTextView));
		assertEquals("阳光花园", text(centre, R.id.commNameTextView));
		ListView cars = (ListView) centre.findViewById(R.id.carListView);
		// The car list fills in later, so the test waits for both rows instead of reading at once.
		waitUntil(() -> cars.getCount() == 2);
		View row = cars.getAdapter().getView(0, null, cars);
		assertEquals("沪C11111", ((TextView) row.findViewById(R.id.carNoTextView)).getText().toString());
		// Colour, two spaces, brand and style name, in that order.
		assertEquals("红色  奥迪A4L", ((TextView) row.findViewById(R.id.carBrandTextView)).getText().toString());

		click(centre, R.id.editBtn);
		ModifyUserActivity modify = next(centre, ModifyUserActivity.class);
		assertEquals(phone, text(modify, R.id.mobileTextView));
		ListView editCars = (ListView) modify.findViewById(R.id.carListView);
		waitUntil(() -> editCars.getCount() == 2);
		// On the edit screen the plate runs straight into the same colour and brand text.
		assertEquals("沪C11111红色  奥迪A4L", ((TextView) editCars.getAdapter().getView(0, null, editCars)
				.findViewById(R.id.carStyleTextView)).getText().toString());

		type(modify, R.id.nameEditText, "李明");
		click(modify, R.id.editBtn);
		assertEquals("修改成功", waitForToast());
		assertEquals("李明", server.user(phone).name);

		deleteCar(editCars, 0, DialogInterface.BUTTON_NEGATIVE); // "确定"
		// The toast and the shorter list can come at different moments, so the wait covers both
		// before the server is read.
		waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && editCars.getCount() == 1);
		assertEquals(List.of("沪D22222"), serverCars(phone));

		click(modify, R.id.addCarBtn);
		// Only the started intent is checked; AddCarActivity is not actually created here.
		assertEquals(AddCarActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());

		// the user centre opened again shows the new name
		openEntry(main, "个人中心");
		assertEquals("李明", text(next(main, UserCenterActivity.class), R.id.nameTextView));
	}

	@Test
	public void anEmptyNameIsRefusedAndACancelledDeleteKeepsTheCar() throws Exception {
		String phone = userWithCars();
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "个人中心");
		UserCenterActivity centre = next(main, UserCenterActivity.class);
		click(centre, R.id.editBtn);
		ModifyUserActivity modify = next(centre, ModifyUserActivity.class);
		ListView cars = (ListView) modify.findViewById(R.id.carListView);
		waitUntil(() -> cars.getCount() == 2);

		type(modify, R.id.nameEditText, "");
		click(modify, R.id.editBtn);
		assertEquals("请填写姓名", waitForToast());
		// settle() lets anything the refused save might have sent finish, so the server check
		// below is meaningful; the name must still be the phone.
		settle();
		assertEquals(phone, server.user(phone).name);

		deleteCar(cars, 1, DialogInterface.BUTTON_POSITIVE); // "取消"
		// Lets any request the cancel might have started run before the list and the server are
		// counted.
		settle();
		assertEquals(2, cars.getCount());
		assertEquals(List.of("沪C11111", "沪D22222"), serverCars(phone));
	}
}
