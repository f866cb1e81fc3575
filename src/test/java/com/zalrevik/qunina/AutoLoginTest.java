/*
 * Checks the auto-login that runs when the app starts from saved preferences. With the user's own
 * credentials, the application singleton holds the server's user id, phone, community id and
 * community name. With a wrong saved password hash, the app stays logged out and has no user
 * entity.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.ui.WelcomeActivity;
import com.zalrevik.qunina.utils.EncryptUtil;
import com.zalrevik.qunina.utils.PreferenceManager;

import backend.Store;

import org.junit.Test;

public class AutoLoginTest extends AppTest {

	@Test
	public void startLogsInWithTheSavedCredentials() throws Exception {
		String phone = newUser();
		startLoggedIn(phone);
		Store.User held = server.user(phone);
		MainApplication app = MainApplication.getInstance();
		UserEntity user = app.userEntity;
		assertEquals(held.id, app.userId);
		assertEquals(phone, app.mobile);
		assertEquals(held.id, user.getUSER_ID());
		assertEquals(held.commId, user.getUSER_COMMID());
		assertEquals(held.commName, user.getUSER_COMMNAME());
	}

	@Test
	public void startWithAWrongSavedPasswordStaysLoggedOut() throws Exception {
		String phone = newUser();
		PreferenceManager.saveString("USERNAME", "USER_NAME", phone);
		// The password is saved as an MD5 hash, so a hash of a different password is stored here,
		// not plain text.
		PreferenceManager.saveString("USERNAME", "PWD", EncryptUtil.encryptMD5("654321"));
		start(WelcomeActivity.class);
		// Settle lets the login request finish before the state is checked.
		settle();
		assertFalse(MainApplication.getInstance().isLogin);
		assertNull(MainApplication.getInstance().userEntity);
	}

}
