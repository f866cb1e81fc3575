/*
 * Home screen built as a grid of feature entries. onCreate fills the GridView from ENTRY_NAMES and
 * sends each tap to open(). open() sends logged-out users to LoginActivity; otherwise it starts
 * the screen at the same index in ENTRY_SCREENS. Two broadcast receivers run alongside. One is
 * live only between onResume and onPause and turns a received push into an order-detail or
 * message-list screen; the other is live from onCreate to onDestroy and adds push aliases once the
 * push agent is registered.
 */
package com.zalrevik.qunina;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.Global;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.CommNoticeListActivity;
import com.zalrevik.qunina.ui.ExpressListActivity;
import com.zalrevik.qunina.ui.LoginActivity;
import com.zalrevik.qunina.ui.LoginActivity.AddAliasTask;
import com.zalrevik.qunina.ui.TakePhotoActivity;
import com.zalrevik.qunina.ui.adapter.CityAdapter;
import com.zalrevik.qunina.ui.usercenter.FeeBackActivity;
import com.zalrevik.qunina.ui.usercenter.MessageListActivity;
import com.zalrevik.qunina.ui.usercenter.MoreListActivity;
import com.zalrevik.qunina.ui.usercenter.MyTicketListActivity;
import com.zalrevik.qunina.ui.usercenter.OrderDetailActivity;
import com.zalrevik.qunina.ui.usercenter.OrderListActivity;
import com.zalrevik.qunina.ui.usercenter.PersonalActivity;
import com.zalrevik.qunina.ui.usercenter.UserCenterActivity;

import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Arrays;

/**
 * 首页：各功能入口，未登录时进入登录页；点击推送消息后打开对应订单或消息列表；注册登录后添加推送别名
 */
public class MainActivity extends BaseActivity {

	/**
	 * Parallel to ENTRY_SCREENS: one grid position indexes both arrays, so an entry added or moved
	 * here needs the same change there.
	 */
	private static final String[] ENTRY_NAMES = { "预约洗车", "社区公告", "我的快递", "我的订单", "我的洗车券", "消息中心", "个人中心", "账号安全",
			"更多", "意见反馈", "拍照" };

	private static final Class<?>[] ENTRY_SCREENS = { BookIndexActivity.class, CommNoticeListActivity.class,
			ExpressListActivity.class, OrderListActivity.class, MyTicketListActivity.class, MessageListActivity.class,
			UserCenterActivity.class, PersonalActivity.class, MoreListActivity.class, FeeBackActivity.class,
			TakePhotoActivity.class };

	/**
	 * A msg_type of "0" opens the order named by order_id; any other value, a missing extra
	 * included, opens the message list.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent next;
			if ("0".equals(intent.getStringExtra("msg_type"))) {
				next = new Intent(MainActivity.this, OrderDetailActivity.class);
				next.putExtra("ORDER_ID", intent.getStringExtra("order_id"));
			} else {
				next = new Intent(MainActivity.this, MessageListActivity.class);
			}
			startActivity(next);
		}
	};

	private BroadcastReceiver savePushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PushAgent pushAgent = PushAgent.getInstance(MainActivity.this);
			// Aliases are added only after push registration has finished: the logged-in user id
			// under USER_ID and the user's community id under COMM_ID.
			if (pushAgent.isRegistered()) {
				new AddAliasTask(pushAgent, MainApplication.getInstance().userId, "USER_ID").execute();
				new AddAliasTask(pushAgent, MainApplication.getInstance().userEntity.getUSER_COMMID(), "COMM_ID").execute();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new CityAdapter(this, Arrays.asList(ENTRY_NAMES)));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(ENTRY_SCREENS[position]);
			}
		});
		// Registered for the whole life of the activity and unregistered in onDestroy; the two
		// calls must stay paired, because unregistering a receiver that was never registered
		// throws.
		registerReceiver(savePushReceiver, new IntentFilter("message_save_push"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listening only while the screen is in front keeps a push from starting screens over
		// other apps; onPause undoes this registration.
		registerReceiver(messageReceiver, new IntentFilter("MESSAGE_RECEIVED_ACTION"));
	}

	@Override
	protected void onPause() {
		unregisterReceiver(messageReceiver);
		super.onPause();
	}

	private void open(Class<?> screen) {
		// The login check comes first, so while logged out every entry, the camera included, leads
		// to LoginActivity.
		if (!MainApplication.getInstance().isLogin) {
			startActivity(new Intent(this, LoginActivity.class));
		} else if (screen == TakePhotoActivity.class) {
			// The temp folder is created if it is absent. The new file path is kept in
			// Global.tempImageName and also sent as the FILEPATH extra, with request code 1.
			File dir = new File(FBConstants.TEMP_SAVEDIR);
			dir.mkdirs();
			Global.tempImageName = new File(dir, Global.getImageUploadName()).getPath();
			Intent intent = new Intent(this, TakePhotoActivity.class);
			intent.putExtra("FILEPATH", Global.tempImageName);
			startActivityForResult(intent, 1);
		} else {
			startActivity(new Intent(this, screen));
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(savePushReceiver);
		super.onDestroy();
	}

}
