/*
 * Reads the installed app's version name from the package manager; if the package lookup fails, it
 * returns an empty string.
 */
package com.zalrevik.qunina.utils;

import android.content.pm.PackageManager;

import com.zalrevik.qunina.app.MainApplication;

/**
 * 应用与手机信息
 */
public class PhoneUtil {

	public static String getVersionName() {
		MainApplication app = MainApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

}
