/*
 * Stand-in for the Umeng push SDK's message: the extras and custom body the app reads.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

	public Map<String, String> extra;

	public String custom;

}
