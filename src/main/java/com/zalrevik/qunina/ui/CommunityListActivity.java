/*
 * Shows a list of communities fetched from the server, grouped under letter header entries, and
 * hands the one the user taps to RegistSecActivity before closing. onCreate binds the views,
 * connects the adapter, side bar and back button, then calls loadData. loadData runs a
 * SafeAsyncTask: call fetches and parses the response, and onSuccess fills the shared list and
 * notifies the adapter. The adapter and the item click handler read that same list, so a row
 * position in the list view is also an index into it.
 */
package com.zalrevik.qunina.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.community.CommunityEntity;
import com.zalrevik.qunina.model.community.CommunityRootEntity;
import com.zalrevik.qunina.ui.adapter.CommunityAdapter;
import com.zalrevik.qunina.ui.view.SideBar;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class CommunityListActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "CommunityListActivity";

	@InjectView(R.id.commListView)
	ListView listView;

	@InjectView(R.id.dialogTextView)
	TextView dialogTextView;

	@InjectView(R.id.nav_btn)
	Button navButton;

	@InjectView(R.id.sideBar)
	SideBar sideBar;

	private CommunityAdapter adapter;
	/**
	 * Holds both letter header entries and community entries, in display order, and is shared by
	 * reference with the adapter.
	 */
	private List<CommunityEntity> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_list_activity);
		// Must follow setContentView, because injection finds the views in the layout just set;
		// the injected fields are null until this returns.
		ButterKnife.inject(this);

		adapter = new CommunityAdapter(this, list);
		listView.setAdapter(adapter);
		navButton.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CommunityEntity entity = list.get(position);
				RegistSecActivity.getInstance().setCommunity(entity);
				CommunityListActivity.this.finish();
			}
		});
		// The side bar reports touched letters through dialogTextView and the listener below.
		sideBar.setTextView(dialogTextView);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				int position = adapter.getPositionForSection(s);
				// A -1 from the adapter means no section matches the touched letter, so the
				// current scroll position is kept.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});
		loadData();
	}

	public void loadData() {
		SafeAsyncTask loadCommunityTask = new SafeAsyncTask() {
			public Object call() throws Exception {
				CommunityRootEntity entity = null;
				String url = FBConstants.GET_COMMUTITY;
				HttpRequest httpRequest = getRequest(url);
				// On a non-OK status, entity stays null and call returns null.
				if (httpRequest.ok()) {
					String result = Strings.toString(httpRequest.bufferedReader());
					LogFactory.i(TAG, "showMsgs--result:" + result + "----");
					CommonInPacket<CommunityRootEntity> packet = new CommonInPacket<>(result);
					entity = packet.parseData(CommunityRootEntity.class);
				}
				return entity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍候…");
			}

			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				// When ValueUtil.isNotEmpty rejects the result, a generic error message is shown
				// and the list is left unchanged.
				if (ValueUtil.isNotEmpty(result)) {
					CommunityRootEntity rootEntity = (CommunityRootEntity) result;
					List<CommunityEntity> communities = rootEntity.getRESULT();
					String responseCode = rootEntity.getRESPCODE();
					// Only response code "0" fills the list; any other code shows the server's
					// RESPMSG instead.
					if ("0".equals(responseCode)) {
						// Insert a letter header entry (TYPE "0") before the first community of each letter
						List<String> key = new ArrayList<>();
						// key records the letters that already have a header. For communities A1,
						// A2, B1 the list becomes header A, A1, A2, header B, B1. Because indexOf
						// searches every earlier letter, a letter that reappears after a different
						// one gets no second header. Every real community is tagged TYPE "1",
						// which sets it apart from the "0" headers.
						for(CommunityEntity en: communities){
							if(key.indexOf(en.getCOMM_LETTER())==-1){
								CommunityEntity letterHeader = new CommunityEntity();
								letterHeader.setCOMM_LETTER(en.getCOMM_LETTER());
								letterHeader.setTYPE("0");
								// Entries are appended to whatever list already holds, so each
								// successful loadData call adds to the existing rows rather than
								// replacing them.
								list.add(letterHeader);
								key.add(en.getCOMM_LETTER());
								en.setTYPE("1");
								list.add(en);
							}else{
								en.setTYPE("1");
								list.add(en);
							}
						}
						// Notifies the adapter only once, after every header and community has
						// been added.
						adapter.notifyDataSetChanged(list);
					} else {
						showMessage(rootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}
			}

			@Override
			protected void onException(Exception e)
					throws RuntimeException {
				super.onException(e);
				// Shows a connection failure message and leaves the list unchanged.
				showMessage("连接服务器失败");

			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				// Hides the progress indicator that onPreExecute showed.
				hideProgress();
			}
		};
		loadCommunityTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Only the nav button is handled; it closes the screen without choosing a community.
		switch (v.getId()) {
			case R.id.nav_btn:
				finish();
				break;
			default:
				break;
		}
	}
}
