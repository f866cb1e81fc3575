/*
 * Holds one static helper that formats the current time.
 */
package com.zalrevik.qunina.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

	/**
	 * 按格式返回当前时间
	 */
	public static String getDate(String pattern) {
		// A new formatter is built per call, using the default locale and time zone.
		return new SimpleDateFormat(pattern).format(new Date());
	}

}
