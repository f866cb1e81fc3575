/*
 * Robolectric tests of start-up and of the home screen's login gate. On first start the welcome
 * screen leads to a four-page guide whose start button opens the home screen; once the IS_SHOW
 * preference is "0" it goes straight to the home screen. A home entry opens the login screen until
 * the application is marked as logged in.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.GuideActivity;
import com.zalrevik.qunina.ui.LoginActivity;
import com.zalrevik.qunina.ui.WelcomeActivity;
import com.zalrevik.qunina.utils.PreferenceManager;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void firstStartShowsTheGuideWhoseLastPageOpensTheHomeScreen() {
		WelcomeActivity welcome = start(WelcomeActivity.class);
		// After 2000 ms the welcome screen has finished and started the next screen.
		passTime(2000);
		assertTrue(welcome.isFinishing());
		GuideActivity guide = next(welcome, GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Page 3 is the last of the four pages, the one that holds the start button.
		pager.setCurrentItem(3);
		click(guide, R.id.startAppButton);
		next(guide, MainActivity.class);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterStartOpensTheHomeScreen() {
		PreferenceManager.saveString("USERNAME", "IS_SHOW", "0");
		WelcomeActivity welcome = start(WelcomeActivity.class);
		passTime(2000);
		next(welcome, MainActivity.class);
	}

	@Test
	public void homeScreenEntriesAskForLoginUntilLoggedIn() {
		MainActivity main = start(MainActivity.class);
		GridView entries = (GridView) main.findViewById(R.id.gridView);
		clickItem(entries, 0);
		next(main, LoginActivity.class);

		// Setting isLogin and a blank UserEntity on the application is enough for entry 0 to open
		// BookIndexActivity instead of the login screen.
		MainApplication.getInstance().isLogin = true;
		MainApplication.getInstance().userEntity = new UserEntity();
		clickItem(entries, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(BookIndexActivity.class.getName(), intent.getComponent().getClassName());
	}

}
