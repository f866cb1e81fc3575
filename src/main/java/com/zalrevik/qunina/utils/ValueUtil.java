/*
 * Null and blank checks. An object counts as empty only when it is null; a string also counts as
 * empty when it is only whitespace after trimming.
 */
package com.zalrevik.qunina.utils;

/**
 * 空值判断
 */
public final class ValueUtil {

	private ValueUtil() {
	}

	public static boolean isEmpty(Object o) {
		return o == null;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

	public static boolean isStrEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isStrNotEmpty(String s) {
		return !isStrEmpty(s);
	}

}
