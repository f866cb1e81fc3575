/*
 * Stand-in for the Umeng push SDK's message handler (only the members the app calls). No push service
 * runs here, so no message arrives and nothing is shown by default.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void dealWithNotificationMessage(Context context, UMessage msg) {
	}

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

}
