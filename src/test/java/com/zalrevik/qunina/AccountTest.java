/*
 * Runs each account flow of the app end to end under Robolectric, from the welcome screen through
 * the app's own screens against the test backend. The flows are login with its error messages,
 * registration with an SMS code, its countdown and the A-to-Z community picker, password reset,
 * password and phone changes, and logout. Each test creates its own user on the server under a
 * random phone and drives the views with the AppTest helpers. It reads toasts for the app's
 * messages and checks the in-memory login state, the saved credentials and, where it matters, the
 * server's records.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.model.community.CommunityEntity;
import com.zalrevik.qunina.ui.CommunityListActivity;
import com.zalrevik.qunina.ui.FindPasswordActivity;
import com.zalrevik.qunina.ui.LoginActivity;
import com.zalrevik.qunina.ui.RegistActivity;
import com.zalrevik.qunina.ui.RegistSecActivity;
import com.zalrevik.qunina.ui.WelcomeActivity;
import com.zalrevik.qunina.ui.usercenter.ModifyPasswordActivity;
import com.zalrevik.qunina.ui.usercenter.ModifyPhoneActivity;
import com.zalrevik.qunina.ui.usercenter.PersonalActivity;
import com.zalrevik.qunina.ui.usercenter.UserCenterActivity;
import com.zalrevik.qunina.ui.view.SideBar;
import com.zalrevik.qunina.utils.EncryptUtil;
import com.zalrevik.qunina.utils.PreferenceManager;

import backend.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account jobs, each from the app's start through its own screens, against the replacement server. */
public class AccountTest extends AppTest {

	/**
	 * Walks through the login form's checks in order: empty user name, empty password, then wrong
	 * password. Each is answered by a toast, and the app stays logged out until the password
	 * newUser set, 123456, is typed.
	 */
	@Test
	public void logInFromAHomeScreenEntry() throws Exception {
		String phone = newUser();
		LoginActivity login = openLogin(startLoggedOut());

		assertEquals("请输入用户名", toastAfter(() -> click(login, R.id.login_btn)));
		type(login, R.id.username_text, phone);
		assertEquals("请输入密码", toastAfter(() -> click(login, R.id.login_btn)));
		type(login, R.id.password_text, "654321");
		assertEquals("用户名或密码错误", toastAfter(() -> click(login, R.id.login_btn)));
		assertFalse(MainApplication.getInstance().isLogin);

		type(login, R.id.password_text, "123456");
		assertEquals("登录成功", toastAfter(() -> click(login, R.id.login_btn)));
		// A successful login closes the login screen. assertLoggedIn then waits for the login flag
		// and checks the saved credentials.
		assertTrue(login.isFinishing());
		assertLoggedIn(phone, "123456");
	}

	/**
	 * Registration spans two screens. RegistActivity checks the SMS code; RegistSecActivity takes
	 * the password, community and door number, which the server must then hold.
	 */
	@Test
	public void registerWithACodeAndACommunityPickedFromTheAToZList() throws Exception {
		LoginActivity login = openLogin(startLoggedOut());
		click(login, R.id.registBtn);
		assertTrue(login.isFinishing());
		RegistActivity regist = next(login, RegistActivity.class);

		// Draws a random phone from 15000000000 upward, a range apart from the one newUser draws
		// from (13000000000 upward).
		String phone = String.valueOf(15000000000L + (long) (Math.random() * 999999999L));
		type(regist, R.id.username_text, phone);
		assertEquals("短信验证码已发送至您的手机", toastAfter(() -> click(regist, R.id.getCode_btn)));
		Button getCode = (Button) regist.findViewById(R.id.getCode_btn);
		assertFalse(getCode.isEnabled());
		int left = secondsLeft(getCode);
		// A range is allowed because TimeCount truncates the milliseconds and a tick may already
		// have run before the text is read, so 58 or 59 can show instead of 60.
		assertTrue(left + " s left at first", left >= 58 && left <= 60);
		// Advancing the looper clock by 30 s must lower the shown seconds by exactly 30.
		passTime(30000);
		assertEquals(left - 30, secondsLeft(getCode));
		// Another 30 s passes the 60 s mark, so onFinish has enabled the button again and restored
		// its label.
		passTime(30000);
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());

		String code = server.lastCode(phone, "1");
		// Types a code that is sure to differ from the real one: 000000, or 111111 when the real
		// code happens to be 000000.
		type(regist, R.id.code_text, "000000".equals(code) ? "111111" : "000000");
		assertEquals("验证码错误", toastAfter(() -> click(regist, R.id.regist_btn)));
		type(regist, R.id.code_text, code);
		click(regist, R.id.regist_btn);
		// With the right code, waitUntil turns the main looper until the server's answer has
		// closed the screen.
		waitUntil(regist::isFinishing);
		RegistSecActivity sec = next(regist, RegistSecActivity.class);

		type(sec, R.id.pwdEdit, "abc123");
		type(sec, R.id.conPwdEditText, "abc124");
		// The mismatched confirmation is refused before the community is checked, so the community
		// message appears only once the two passwords match.
		assertEquals("两次输入密码须一致", toastAfter(() -> click(sec, R.id.regist_btn)));
		type(sec, R.id.conPwdEditText, "abc123");
		assertEquals("请选择社区", toastAfter(() -> click(sec, R.id.regist_btn)));

		click(sec, R.id.commEditText);
		CommunityListActivity communities = next(sec, CommunityListActivity.class);
		ListView list = (ListView) communities.findViewById(R.id.commListView);
		// The community list fills only after its load is delivered on the main looper.
		waitUntil(() -> list.getCount() > 0);
		// Letter headers are interleaved with the community names; rows() turns each header into
		// its letter and each community into its name.
		assertEquals(Arrays.asList("A", "爱家花园", "B", "碧水湾", "C", "长宁新苑"), rows(list, 0, 6));
		// The list must be longer than the screen; otherwise jumping to H could not move the first
		// visible row.
		assertTrue("the list runs longer than the screen", list.getLastVisiblePosition() < list.getCount() - 1);

		// the side bar jumps to a letter's header, showing the letter while it is touched
		int h = rowOf(list, "H");
		// The first row after H's header is the community that is picked below.
		assertEquals("和平公寓", rows(list, h + 1, h + 2).get(0));
		SideBar sideBar = (SideBar) communities.findViewById(R.id.sideBar);
		TextView overlay = (TextView) communities.findViewById(R.id.dialogTextView);
		touch(sideBar, MotionEvent.ACTION_DOWN, "H");
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("H", overlay.getText().toString());
		touch(sideBar, MotionEvent.ACTION_UP, "H");
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		passTime(100); // a frame, to lay the list out
		// After the jump, H's header is the first visible row.
		assertEquals(h, list.getFirstVisiblePosition());

		// Clicking the community closes the picker and writes its name into the registration form.
		clickItem(list, h + 1);
		assertTrue(communities.isFinishing());
		assertEquals("和平公寓", ((TextView) sec.findViewById(R.id.commEditText)).getText().toString());
		type(sec, R.id.doorEditText, "3号楼101室");
		assertEquals("注册成功", toastAfter(() -> click(sec, R.id.regist_btn)));
		assertTrue(sec.isFinishing());

		// The server's record holds the picked community's id, 4, its name, and the door number as
		// typed.
		Store.User user = server.user(phone);
		assertEquals("4", user.commId);
		assertEquals("和平公寓", user.commName);
		assertEquals("3号楼101室", user.doorNum);
		assertLoggedIn(phone, "abc123");
	}

	/**
	 * Runs the reset from the login screen with the code issued under type "2", then checks that
	 * only the new password logs in.
	 */
	@Test
	public void resetAForgottenPassword() throws Exception {
		String phone = newUser();
		LoginActivity login = openLogin(startLoggedOut());
		click(login, R.id.findpwd_btn);
		FindPasswordActivity find = next(login, FindPasswordActivity.class);

		type(find, R.id.username_text, phone);
		assertEquals("获取验证码成功", toastAfter(() -> click(find, R.id.getCode_btn)));
		assertFalse(find.findViewById(R.id.getCode_btn).isEnabled());
		type(find, R.id.code_text, server.lastCode(phone, "2"));
		type(find, R.id.password_text, "888888");
		type(find, R.id.conpassword_text, "888889");
		// A mismatched confirmation is refused before anything is sent.
		assertEquals("请再次输入的密码需一致", toastAfter(() -> click(find, R.id.submit_btn)));
		type(find, R.id.conpassword_text, "888888");
		assertEquals("密码重置成功", toastAfter(() -> click(find, R.id.submit_btn)));
		// Submitting closes the reset screen; the login screen is still open, and the test fills
		// its fields again.
		assertTrue(find.isFinishing());

		// back on the login screen: the old password no longer logs in, the new one does
		type(login, R.id.username_text, phone);
		type(login, R.id.password_text, "123456");
		assertEquals("用户名或密码错误", toastAfter(() -> click(login, R.id.login_btn)));
		type(login, R.id.password_text, "888888");
		assertEquals("登录成功", toastAfter(() -> click(login, R.id.login_btn)));
		assertLoggedIn(phone, "888888");
	}

	/**
	 * The wrong old password is refused. The right one changes the password, after which the
	 * server refuses the old one and a restart logs in with the new saved one.
	 */
	@Test
	public void changeThePasswordThenLogInWithTheNewOne() throws Exception {
		String phone = newUser();
		ModifyPasswordActivity modify = openAccountSecurity(phone, R.id.lay1, ModifyPasswordActivity.class);

		type(modify, R.id.old_text, "111111");
		type(modify, R.id.pwd_text, "246810");
		type(modify, R.id.confirm_pwd_text, "246810");
		assertEquals("原密码错误", toastAfter(() -> click(modify, R.id.finish_btn)));
		type(modify, R.id.old_text, "123456");
		assertEquals("密码修改成功", toastAfter(() -> click(modify, R.id.finish_btn)));
		assertTrue(modify.isFinishing());

		// A direct POST to front.login with the old password's MD5; any RESPCODE other than "0"
		// means the login was refused.
		assertNotEquals("0", post("front.login", "USER_NAME", phone, "PASSWORD", EncryptUtil.encryptMD5("123456")));
		// restart clears the in-memory login, so the login that assertLoggedIn checks has to come
		// from the saved credentials.
		restart();
		assertLoggedIn(phone, "246810");
	}

	@Test
	public void changeThePhoneThenLogInWithTheNewOne() throws Exception {
		String phone = newUser();
		// The new phone is the old number plus one; for example, 13012345678 becomes 13012345679.
		String newPhone = String.valueOf(Long.parseLong(phone) + 1);
		ModifyPhoneActivity modify = openAccountSecurity(phone, R.id.lay2, ModifyPhoneActivity.class);

		type(modify, R.id.password_text, "123456");
		type(modify, R.id.phone_text, newPhone);
		assertEquals("获取验证码成功", toastAfter(() -> click(modify, R.id.getCode_btn)));
		assertFalse(modify.findViewById(R.id.getCode_btn).isEnabled());
		// The code is read for the new phone under type "3", since the code is sent there.
		type(modify, R.id.code_text, server.lastCode(newPhone, "3"));
		assertEquals("修改手机号码成功", toastAfter(() -> click(modify, R.id.finish_btn)));
		assertTrue(modify.isFinishing());

		// The old phone no longer names a user on the server, and logging in with it fails.
		assertNull(server.user(phone));
		assertNotEquals("0", post("front.login", "USER_NAME", phone, "PASSWORD", EncryptUtil.encryptMD5("123456")));
		restart();
		assertLoggedIn(newPhone, "123456");
	}

	@Test
	public void logOutFromTheUserCentre() throws Exception {
		String phone = newUser();
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "个人中心");
		UserCenterActivity center = next(main, UserCenterActivity.class);
		click(center, R.id.logoutBtn);

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Confirming is the dialog's negative button, whose label is 确定.
		Button confirm = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("确定", confirm.getText().toString());
		confirm.performClick();
		// settle turns the looper so the logout's follow-up work runs before the checks.
		settle();
		assertTrue(center.isFinishing());
		assertFalse(MainApplication.getInstance().isLogin);
		// Logging out blanks the saved user name and password, which PreferenceManager reads back
		// as "".
		assertEquals("", PreferenceManager.getString("USERNAME", "USER_NAME"));
		assertEquals("", PreferenceManager.getString("USERNAME", "PWD"));

		// After a restart with those blanks the app stays logged out, and the 个人中心 entry now leads
		// to the login screen.
		MainActivity next = restart();
		settle();
		assertFalse(MainApplication.getInstance().isLogin);
		openEntry(next, "个人中心");
		next(next, LoginActivity.class);
	}

	// ---- helpers

	/** The start with no saved credentials: the home screen, logged out. */
	private static MainActivity startLoggedOut() {
		// With IS_SHOW set to "0", the welcome screen is expected to lead to MainActivity, as next
		// asserts. No credentials are saved, so nothing logs in.
		PreferenceManager.saveString("USERNAME", "IS_SHOW", "0");
		WelcomeActivity welcome = start(WelcomeActivity.class);
		// Two seconds of looper time let the splash's delayed start run.
		passTime(2000);
		return next(welcome, MainActivity.class);
	}

	/** A home-screen entry, tapped while logged out, opens the login screen. */
	private static LoginActivity openLogin(MainActivity main) {
		openEntry(main, "个人中心");
		return next(main, LoginActivity.class);
	}

	/** Logged in as that user, the home screen's 账号安全 entry, then that row of it. */
	private static <T extends Activity> T openAccountSecurity(String phone, int row, Class<T> screen) throws Exception {
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "账号安全");
		PersonalActivity personal = next(main, PersonalActivity.class);
		click(personal, row);
		return next(personal, screen);
	}

	/** The app started anew (its login state gone, its saved settings kept), up to the home screen. */
	private static MainActivity restart() {
		MainApplication app = MainApplication.getInstance();
		// Clears the four in-memory login fields and leaves SharedPreferences untouched, so the
		// next start can log in only from the saved credentials.
		app.isLogin = false;
		app.userEntity = null;
		app.userId = null;
		app.mobile = null;
		WelcomeActivity welcome = start(WelcomeActivity.class);
		passTime(2000);
		return next(welcome, MainActivity.class);
	}

	/** Logged in as that user, and the credentials saved, so that the next start logs in again. */
	private static void assertLoggedIn(String phone, String password) throws Exception {
		// The login finishes on a server reply, so the flag is awaited before the fields are read.
		waitUntil(() -> MainApplication.getInstance().isLogin);
		MainApplication app = MainApplication.getInstance();
		assertEquals(phone, app.mobile);
		// userId must equal the id the server holds for that phone.
		assertEquals(server.user(phone).id, app.userId);
		assertEquals(phone, PreferenceManager.getString("USERNAME", "USER_NAME"));
		// The saved password is compared with its encryptMD5 form, not with the plain text.
		assertEquals(EncryptUtil.encryptMD5(password), PreferenceManager.getString("USERNAME", "PWD"));
	}

	/** The texts of the list's rows from..to: a header's letter, or a community's name. */
	private static List<String> rows(ListView list, int from, int to) {
		List<String> out = new ArrayList<>();
		// from is inclusive and to is exclusive, so rows(list, 0, 6) gives the first six rows.
		for (int i = from; i < to; i++) {
			CommunityEntity e = (CommunityEntity) list.getItemAtPosition(i);
			// TYPE "0" marks a letter header; any other value marks a community.
			out.add("0".equals(e.getTYPE()) ? e.getCOMM_LETTER() : e.getCOMM_NAME());
		}
		return out;
	}

	/** The seconds that the code button counts down ("59秒后重新获取"). */
	private static int secondsLeft(Button button) {
		String text = button.getText().toString();
		assertTrue(text, text.matches("\\d+秒后重新获取"));
		// "59秒后重新获取" gives 59, the digits before 秒.
		return Integer.parseInt(text.substring(0, text.indexOf('秒')));
	}

	/** The position of the letter's header row. */
	private static int rowOf(ListView list, String letter) {
		for (int i = 0; i < list.getCount(); i++) {
			CommunityEntity e = (CommunityEntity) list.getItemAtPosition(i);
			// Only header rows can match, so a community filed under H is not returned.
			if ("0".equals(e.getTYPE()) && letter.equals(e.getCOMM_LETTER())) {
				return i;
			}
		}
		throw new AssertionError("no header " + letter);
	}

	/** A finger on the side bar at the letter. */
	private static void touch(SideBar sideBar, int action, String letter) {
		// The letter's index in SideBar.LETTERS picks its band of the bar's height.
		int index = Arrays.asList(SideBar.LETTERS).indexOf(letter);
		// Takes the middle of that band; for example, index 2 of 10 letters on a 500 px bar gives
		// y = 2.5 × 500 / 10 = 125.
		float y = (index + 0.5f) * sideBar.getHeight() / SideBar.LETTERS.length;
		long now = SystemClock.uptimeMillis();
		// x is the bar's horizontal centre, and the meta state is 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, sideBar.getWidth() / 2f, y, 0);
		sideBar.dispatchTouchEvent(event);
		// recycle hands the event back to MotionEvent's pool once it has been dispatched.
		event.recycle();
	}

}
