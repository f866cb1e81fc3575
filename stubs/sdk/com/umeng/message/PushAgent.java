/*
 * Stand-in for the Umeng push SDK's PushAgent (only the members the app calls). No push service runs here:
 * the device never registers, so isRegistered() is false and no alias is set. It keeps the handlers it is
 * given, and notificationClicked() hands a tapped message to the click handler, as the SDK does on a device.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

	private static PushAgent instance;

	private UmengNotificationClickHandler clickHandler;

	private UmengMessageHandler messageHandler;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
	}

	public void enable() {
	}

	public boolean isRegistered() {
		return false;
	}

	public boolean addAlias(String alias, String aliasType) throws Exception {
		return false;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	/** A notification with a custom action was tapped. */
	public void notificationClicked(Context context, UMessage msg) {
		clickHandler.dealWithCustomAction(context, msg);
	}

}
