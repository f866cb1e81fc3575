/*
 * Hashes a password by delegating to Strings.md5.
 */
package com.zalrevik.qunina.utils;

/**
 * 密码加密：32 位小写十六进制 MD5
 */
public class EncryptUtil {

	public static String encryptMD5(String plain) {
		return Strings.md5(plain);
	}

}
