/*
 * Shows a paged list of express entries for the current user, with pull to refresh and load more
 * on an NxListView. currentPage is shared state. The refresh listener resets it to 1 and loads
 * with type 0, the load-more listener increments it and loads with type 1, and call reads it when
 * building the request form. On success, type 0 replaces expressEntities and type 1 appends to it.
 * On a failed load-more, the increment is undone so the next attempt asks for the same page again.
 */
package com.zalrevik.qunina.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.express.ExpressItemEntity;
import com.zalrevik.qunina.model.express.ExpressListEntity;
import com.zalrevik.qunina.model.express.ExpressRootEntity;
import com.zalrevik.qunina.ui.adapter.ExpressListAdapter;
import com.zalrevik.qunina.ui.view.NxListView;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ExpressListActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "ExpressListActivity";

	@InjectView(R.id.express_listview)
	NxListView listView;

	@InjectView(R.id.nav_btn)
	Button navButton;

	private ExpressListAdapter expressAdapter;
	private List<ExpressItemEntity> expressEntities = new ArrayList<>();
	/**
	 * Set from the server's TOTAL_PAGE on each successful load and passed to the list view along
	 * with currentPage.
	 */
	private int totalPage;
	/**
	 * One-based: the first request sends CURRENT_PAGE 1.
	 */
	private int currentPage = 1;
	/**
	 * Sent as PAGE_SIZE and also used to work out where the list scrolls after a load.
	 */
	private int SIZE_PER_PAGE = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_list);
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);

		expressAdapter = new ExpressListAdapter(this, expressEntities);
		listView.setAdapter(expressAdapter);
		// The first load uses type 0 with currentPage 1, so it replaces the list contents. It
		// starts before the list view options below are set.
		loadData(0);

		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setNoDataMsg("暂无快递信息");
		listView.setDoRefreshOnUIChanged(false);

		listView.setOnRefreshListener(new NxListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Reset before reloading, because call reads currentPage when it builds the form.
				currentPage = 1;
				loadData(0);
			}
		});
		listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Incremented before the request so call sends the next page; the failure paths in
				// loadData take it back down.
				currentPage++;
				loadData(1);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ExpressItemEntity item = expressEntities.get(position-1);
			}
		});
	}

	public void loadData(final int type) {
		SafeAsyncTask loadExpressTask = new SafeAsyncTask() {
			public Object call() throws Exception {
				ExpressRootEntity entity = null;
				String url = FBConstants.EXPRESS_LIST;
				HttpRequest request = HttpRequest.post(url);
				// Both the connect and the read timeout are 8000 ms.
				request.connectTimeout(8000);
				request.readTimeout(8000);
				request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
				// currentPage is read when call runs, so it reflects any change a listener made
				// before the task executed.
				request.form("CURRENT_PAGE", currentPage, "UTF-8");
				request.form("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE), "UTF-8");

				if (request.ok()) {
					String result = Strings.toString(request.bufferedReader());
					LogFactory.i(TAG, "showMsgs--result:" + result + "----");
					CommonInPacket<ExpressRootEntity> packet = new CommonInPacket<>(result);
					entity = packet.parseData(ExpressRootEntity.class);
				}
				return entity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍侯…");
			}

			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				if (ValueUtil.isNotEmpty(result)) {
					ExpressRootEntity rootEntity = (ExpressRootEntity) result;
					String responseCode = rootEntity.getRESPCODE();
					if ("0".equals(responseCode)) {
						ExpressListEntity expressList = rootEntity.getRESULT();
						// Type 1 appends the new page; any other type clears the list first, so a
						// refresh drops the old rows.
						if (type == 1) {
							expressEntities.addAll(expressList.getLIST());
						} else {
							expressEntities.clear();
							expressEntities.addAll(expressList.getLIST());
						}
						expressAdapter.notifyDataSetChanged(expressEntities);
						// Integer.parseInt throws NumberFormatException if TOTAL_PAGE is not a
						// number, and the list and adapter have already been updated by then.
						totalPage = Integer.parseInt(expressList.getTOTAL_PAGE());
						listView.setTotalPage(totalPage);
						listView.setCurrentPage(currentPage);
						// Scrolls to the first row of the current page: page 3 with 15 per page
						// selects index 30, and page 1 selects index 0.
						listView.setSelection((currentPage - 1) * SIZE_PER_PAGE);
					} else {
						showMessage(rootEntity.getRESPMSG());
						if (type == 1) currentPage--;// 未加载到这一页，页码退回
					}
				} else {
					showMessage("出错");
					if (type == 1) currentPage--;
				}
			}

			@Override
			protected void onException(Exception e)
					throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
				// An exception rolls back a load-more the same way; a refresh leaves currentPage
				// at 1.
				if (type == 1) currentPage--;

			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				// Both completion calls run whatever the type, since either a refresh or a
				// load-more may have started this task.
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
				hideProgress();
			}
		};
		loadExpressTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Only the nav button is handled; it closes the screen.
		switch (v.getId()) {
			case R.id.nav_btn:
				finish();
				break;
			default:
				break;
		}
	}
}
