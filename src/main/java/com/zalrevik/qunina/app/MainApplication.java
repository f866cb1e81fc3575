/*
 * Application subclass that exposes itself through a static getInstance, holds login and user
 * fields shared across screens, and on start sets up crash handling, feedback push and Umeng push.
 * Clicking a push with a custom action launches MainActivity and, half a second later, broadcasts
 * MESSAGE_RECEIVED_ACTION with the message type and order id. An arriving notification triggers a
 * MESSAGE_LOAD broadcast from the main thread. getInstance returns null until onCreate has run.
 */
package com.zalrevik.qunina.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.zalrevik.qunina.MainActivity;
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.utils.CrashHandler;
import com.zalrevik.qunina.utils.LogFactory;
import com.github.kevinsawicki.http.HttpRequest;
import com.umeng.fb.push.FBMessage;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class MainApplication extends Application {
	private static MainApplication instance;

	private PushAgent mPushAgent;
	public String pushId;

	public UserEntity userEntity;
	public String userId;
	public String mobile;
	public String balance;

	public boolean isLogin;

	public Map<String, String> map = new HashMap<String, String>();

	public static MainApplication getInstance() {
		return instance;
	}

	public MainApplication() {
		// On API 8 and below, HttpRequest keep-alive is turned off when the application object is
		// constructed.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			HttpRequest.keepAlive(false);
		}
	}

	/**
	 * Builds the application by hand around a given context, attaching it as the base context;
	 * instance is still set only in onCreate.
	 */
	public MainApplication(Context context) {
		this();
		attachBaseContext(context);
	}

	public String userName;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the crash handler and push SDKs are initialised.
		instance = this;

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this.getApplicationContext());

		FeedbackPush.getInstance(this).init(true);
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);

		UmengNotificationClickHandler umengNotificationClickHandler = new UmengNotificationClickHandler() {

			@Override
			public void launchApp(Context context, UMessage msg) {
				super.launchApp(context, msg);
			}

			// 拦截
			@Override
			public void dealWithCustomAction(Context context, final UMessage msg) {

				LogFactory.e("MainApplication", "==-=-=-=-==这里开始执行了---");
				Intent intent = new Intent();
				intent.setClass(MainApplication.this, MainActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
				// application context, not from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Both values come from the push payload's extra map and are put into the
				// broadcast as they are.
				final String type = msg.extra.get("type");
				final String orderId = msg.extra.get("orderId");
				// A Handler built without a looper binds to the thread running this callback, so
				// that thread must have a looper.
				Handler handler = new Handler();
				// The 500 ms delay gives MainActivity time to start before msg_type and order_id
				// are broadcast.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent("MESSAGE_RECEIVED_ACTION");
						intent.putExtra("msg_type", type);
						intent.putExtra("order_id", orderId);
						sendBroadcast(intent);
						LogFactory.e("MainApplication", "==-=-=-=-==这里开始执行了");
					}
				}, 500);

			}

		};
		mPushAgent.setNotificationClickHandler(umengNotificationClickHandler);
		// 用户处理
		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			// 接收通知后
			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				super.dealWithNotificationMessage(context, msg);
				// Posting to the main looper sends MESSAGE_LOAD from the main thread, whichever
				// thread delivered the notification.
				Handler handler = new Handler(getMainLooper());
				handler.post(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent("MESSAGE_LOAD");
						sendBroadcast(intent);

					}
				});

				LogFactory.e("MainApplication", "11==-=-=-=-==接收到推送了");

			}

			@Override
			public void dealWithCustomMessage(final Context context, UMessage msg) {
				// The custom payload is first offered to feedback push; false from dealFBMessage
				// means it was not a feedback message, and such messages are only logged.
				FBMessage fbMsg = new FBMessage(msg.custom);
				if (!FeedbackPush.getInstance(context).dealFBMessage(fbMsg)) {
					// 普通的推送消息
					LogFactory.e("MainApplication", "333333==-=-=-=-==接收到推送了");
				}
			}

		};

		mPushAgent.setMessageHandler(messageHandler);

	}

}
