/*
 * Stand-in for the Umeng feedback SDK's push hook. No feedback service runs here, so no pushed message
 * is a feedback reply and dealFBMessage() leaves every message to the app.
 */
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {

	private static FeedbackPush instance = new FeedbackPush();

	public static FeedbackPush getInstance(Context context) {
		return instance;
	}

	public void init(boolean useCustomMessage) {
	}

	public boolean dealFBMessage(FBMessage message) {
		return false;
	}

}
