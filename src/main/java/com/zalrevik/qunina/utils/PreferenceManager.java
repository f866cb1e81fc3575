/*
 * Reads and writes string values in a named private SharedPreferences file of the application. A
 * key that was never saved reads back as an empty string.
 */
package com.zalrevik.qunina.utils;

import android.content.Context;

import com.zalrevik.qunina.app.MainApplication;

/**
 * SharedPreferences 读写，未保存的值为 ""
 */
public class PreferenceManager {

	public static String getString(String spName, String key) {
		return MainApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveString(String spName, String key, String value) {
		// commit writes synchronously, so the value is stored before this method returns.
		MainApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value)
				.commit();
	}

}
