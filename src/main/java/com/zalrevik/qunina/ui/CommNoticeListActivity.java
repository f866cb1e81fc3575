/*
 * Shows a paged list of notices for the user's community. loadData posts the page number and page
 * size to the notice endpoint in a SafeAsyncTask, parses the reply, and then either replaces the
 * shared noticeEntities list (refresh) or appends to it (load more) before telling the adapter.
 * currentPage is shared state: refresh resets it to 1, load-more increments it before the request,
 * and a failed load-more steps it back so the next attempt asks for the same page. Tapping a row
 * opens AdWebActivity with that notice's title and URL, and the nav button closes the screen.
 */
package com.zalrevik.qunina.ui;

import android.content.Intent;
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
import com.zalrevik.qunina.model.notice.NoticeItemEntity;
import com.zalrevik.qunina.model.notice.NoticeListEntity;
import com.zalrevik.qunina.model.notice.NoticeRootEntity;
import com.zalrevik.qunina.ui.adapter.NoticeListAdapter;
import com.zalrevik.qunina.ui.view.NxListView;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class CommNoticeListActivity extends BaseActivity implements
		View.OnClickListener {
	private static String TAG = "CommNoticeListActivity";
	/**
	 * Filled by ButterKnife.inject in onCreate, so it is null before that call.
	 */
	@InjectView(R.id.notice_listview)
	NxListView listView;
	private NoticeListAdapter noticeAdapter;
	/**
	 * Mutated in place with clear and addAll and never reassigned; the same instance is handed to
	 * the adapter and indexed by the item-click handler.
	 */
	private List<NoticeItemEntity> noticeEntities = new ArrayList<NoticeItemEntity>();
	/**
	 * One-based page number, read by the request when the task runs, not when loadData is called.
	 */
	private int currentPage = 1;// 当前页
	/**
	 * Sent as PAGE_SIZE and also used to work out the scroll position after a load.
	 */
	private int SIZE_PER_PAGE = 15;// 每页显示多少条数据
	/**
	 * Set from TOTAL_PAGE on each successful response and passed on to the list view.
	 */
	private int totalPage;// 总页数，从解析中获取
	@InjectView(R.id.nav_btn)
	Button navButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_notice_list);
		// Must run before navButton and listView are used; until it does, both are null.
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		noticeAdapter = new NoticeListAdapter(CommNoticeListActivity.this,
				noticeEntities);
		listView.setAdapter(noticeAdapter);
		// The first load uses type 0 while currentPage is still 1, so the list is filled rather
		// than appended to.
		loadData(0);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setNoDataMsg("暂无公告");
		listView.setDoRefreshOnUIChanged(false);
		listView.setOnRefreshListener(new NxListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Page 1 is set before loading, and type 0 clears the old rows once the reply
				// arrives.
				currentPage = 1;
				loadData(0);
			}

		});
		listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Advanced before the request so the request asks for the next page; onSuccess and
				// onException step it back if that page does not load.
				currentPage = currentPage + 1;
				loadData(1);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1 skips the list header
				NoticeItemEntity noticeItemEntity = noticeEntities.get(position - 1);
				// The web screen receives the notice under the extras keys TITLE and URL.
				Intent intent = new Intent(CommNoticeListActivity.this, AdWebActivity.class);
				intent.putExtra("TITLE", noticeItemEntity.getNOTICE_TITLE());
				intent.putExtra("URL", noticeItemEntity.getNOTICE_URL());
				startActivity(intent);
			}
		});
	}

	/**
	 * 公告列表
	 * 
	 * @param type
	 *            0 刷新，1 加载更多
	 */
	public void loadData(final int type) {
		// onPreExecute shows a progress message, call builds and sends the request, onSuccess or
		// onException handles the outcome, and onFinally always closes both list indicators and
		// the progress message.
		SafeAsyncTask<NoticeRootEntity> loadNoticeTask = new SafeAsyncTask<NoticeRootEntity>() {
			@Override
			public NoticeRootEntity call() throws Exception {
				final HttpRequest request = HttpRequest
						.post(FBConstants.GET_NOTICE);
				request.connectTimeout(8000);// 设置连接超时为8秒
				request.readTimeout(8000);// 设置读取超时为8秒
				// getUSER_COMMID is called on the application's userEntity, so this throws if no
				// user entity has been set.
				request.form("COMM_ID", MainApplication
						.getInstance().userEntity.getUSER_COMMID(),
						"UTF-8");
				request.form("CURRENT_PAGE", currentPage,
						"UTF-8");// 当前页
				request.form("PAGE_SIZE",
						String.valueOf(SIZE_PER_PAGE), "UTF-8");

				NoticeRootEntity noticeRootEntity = null;
				// On a non-OK status, the method returns null instead of a parsed entity.
				if (request.ok()) {
					// The whole body is read into a string, logged, and then parsed into
					// NoticeRootEntity.
					String result = Strings.toString(request.bufferedReader());
					LogFactory.i(TAG, "showMsgs--result:" + result + "----");
					CommonInPacket<NoticeRootEntity> packet = new CommonInPacket<NoticeRootEntity>(
							result);
					noticeRootEntity = packet
							.parseData(NoticeRootEntity.class);
				}
				return noticeRootEntity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍侯…");
			}

			@Override
			protected void onSuccess(NoticeRootEntity result) throws Exception {
				super.onSuccess(result);
				if (ValueUtil.isNotEmpty(result)) {
					NoticeRootEntity rootEntity = result;
					// Only a RESPCODE of "0" counts as success; any other code shows RESPMSG
					// instead.
					if ("0".equals(rootEntity.getRESPCODE())) {
						NoticeListEntity noticeListEntity = rootEntity.getRESULT();
						// Load-more appends the new page after the existing rows, while refresh
						// clears the list first so that it holds only page 1.
						if (type == 1) {
							noticeEntities.addAll(noticeListEntity.getLIST());
						} else {
							noticeEntities.clear();
							noticeEntities.addAll(noticeListEntity.getLIST());
						}
						noticeAdapter.notifyDataSetChanged(noticeEntities);
						// Integer.parseInt throws NumberFormatException when TOTAL_PAGE is null or
						// not a whole number.
						totalPage = Integer.parseInt(noticeListEntity.getTOTAL_PAGE());
						listView.setTotalPage(totalPage);
						listView.setCurrentPage(currentPage);
						// Scrolls to the first row of the page just loaded: for page 3 with 15
						// rows per page, the selection is (3 - 1) * 15 = 30.
						listView.setSelection((currentPage - 1) * SIZE_PER_PAGE);
					} else {
						showMessage(rootEntity.getRESPMSG());
						if (type == 1) currentPage = currentPage - 1;// 未加载到这一页，页码退回
					}
				} else {
					showMessage("出错");
					// A null result is treated like a failed load-more, so the page number is
					// stepped back here too.
					if (type == 1) currentPage = currentPage - 1;
				}
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
				// A refresh needs no rollback, because currentPage was already reset to 1.
				if (type == 1) currentPage = currentPage - 1;
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				// Both completion calls are made whatever the type, so whichever indicator is
				// active gets cleared.
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
				hideProgress();
			}

		};
		// A new task object is built and started on each call.
		loadNoticeTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Only nav_btn is handled; clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.nav_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
