/*
 * Splits an Alipay result string on semicolons and takes the text inside each key={...} part into
 * resultStatus, memo and result. A field stays null when its part is absent or when the input is
 * null.
 */
package com.zalrevik.qunina.utils.alipay;

/**
 * 支付宝返回结果 resultStatus={9000};memo={...};result={...}
 */
public class Result {

	public String resultStatus;

	public String memo;

	public String result;

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus is tested before result because both parts start with "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text from just after "key={" up to the last }; for example, "memo={ok}" gives
		// "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

}
