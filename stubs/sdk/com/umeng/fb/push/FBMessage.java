/*
 * Stand-in for the Umeng feedback SDK's pushed feedback message.
 */
package com.umeng.fb.push;

public class FBMessage {

	public final String custom;

	public FBMessage(String custom) {
		this.custom = custom;
	}

}
