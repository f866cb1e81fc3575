/*
 * Holds a single static helper that POSTs an XML text body and returns the raw response bytes.
 */
package com.zalrevik.qunina.ui.usercenter;

import com.github.kevinsawicki.http.HttpRequest;

/**
 * 微信支付统一下单请求
 */
public class Util {

	/**
	 * POST entity（UTF-8），返回响应内容；请求失败时返回空内容
	 */
	public static byte[] httpPost(String url, String entity) {
		try {
			HttpRequest request = HttpRequest.post(url).connectTimeout(8000).readTimeout(8000)
					.contentType("text/xml", "UTF-8").send(entity.getBytes("UTF-8"));
			// ok() is true only for status 200, so any other status also yields the empty array.
			// Any exception, a null entity included, is caught and yields the same result.
			if (request.ok()) {
				return request.bytes();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

}
