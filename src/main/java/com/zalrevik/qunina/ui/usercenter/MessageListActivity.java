/*
 * Paged message inbox. The activity owns a list that is shared with MessageListAdapter. loadData
 * fetches one page for currentPage and either replaces the list (type 0, used for the first load
 * and pull-to-refresh) or appends to it (type 1, used for load-more). After a successful page, the
 * adapter is refreshed, the view receives the total and current page numbers, and the selection
 * scrolls to the first row of that page. Failed loads of type 1 step currentPage back, so the next
 * load-more asks for the same page again. Tapping a row opens an order detail or a web screen,
 * depending on the message type.
 */
package com.zalrevik.qunina.ui.usercenter;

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
import com.zalrevik.qunina.model.message.MessageItemEntity;
import com.zalrevik.qunina.model.message.MessageListEntity;
import com.zalrevik.qunina.model.message.MessageRootEntity;
import com.zalrevik.qunina.model.order.OrderRootEntity;
import com.zalrevik.qunina.ui.AdWebActivity;
import com.zalrevik.qunina.ui.adapter.MessageListAdapter;
import com.zalrevik.qunina.ui.view.NxListView;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = MessageListActivity.class.getSimpleName();
    @InjectView(R.id.nav_btn) Button navButton;
    @InjectView(R.id.message_listview) NxListView listView;
    /**
     * The same list instance is given to the adapter and filled in place, so it must never be
     * reassigned.
     */
    private List<MessageItemEntity> messageEntities = new ArrayList<MessageItemEntity>();
    private MessageListAdapter messageAdapter;
    /**
     * Total page count from the last successful response; NxListView uses it to decide whether
     * more pages exist.
     */
    private int totalPage;
    /**
     * Page numbers start at 1; onRefresh resets this to 1, and onLoadMore increments it before
     * loading.
     */
    private int currentPage = 1;
    /**
     * Sent as PAGE_SIZE and also used to compute the scroll offset after a load.
     */
    private int SIZE_PER_PAGE = 15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);
        messageAdapter = new MessageListAdapter(this, messageEntities);
        listView.setAdapter(messageAdapter);
        // The first load starts before the listeners below are set; its callbacks only touch the
        // list and the adapter, which already exist at this point.
        loadData(0);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setNoDataMsg("暂无消息");
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(new NxListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and replaces the whole list.
                currentPage = 1;
                loadData(0);
            }
        });
        listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; the failure paths in loadData undo
                // this when the page does not arrive.
                currentPage++;
                loadData(1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position is reduced by one before indexing messageEntities, so data
                // row 0 corresponds to position 1.
                MessageItemEntity entity = messageEntities.get(position-1);
                // MSG_TYPE "0" opens OrderDetailActivity with the message's ORDER_ID as the
                // "ORDER_ID" extra; any other type opens AdWebActivity with no extras.
                if("0".equals(entity.getMSG_TYPE())) {
                    Intent intent = new Intent(MessageListActivity.this, OrderDetailActivity.class);
                    intent.putExtra("ORDER_ID", entity.getORDER_ID());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MessageListActivity.this, AdWebActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * type 1 appends the fetched page and rolls currentPage back on failure; any other value
     * replaces the list and leaves currentPage unchanged.
     */
    public void loadData(final int type) {
        SafeAsyncTask<Object> loadMessageTask = new SafeAsyncTask<Object>() {

            @Override
            public Object call() throws Exception {
                HttpRequest httpRequest = HttpRequest.post(FBConstants.MESSAGE_LIST);
                httpRequest.connectTimeout(8000);
                httpRequest.readTimeout(8000);
                httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                // currentPage is read when call() runs, so it already reflects the increment made
                // in onLoadMore.
                httpRequest.form("CURRENT_PAGE", currentPage, "UTF-8");
                httpRequest.form("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE), "UTF-8");
                MessageRootEntity messageRootEntity = null;
                if (httpRequest.ok()) {
                    String result = Strings.toString(httpRequest.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<OrderRootEntity> _inPacket = new CommonInPacket<OrderRootEntity>(result);
                    messageRootEntity = _inPacket.parseData(MessageRootEntity.class);
                }
                return messageRootEntity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(final Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    MessageRootEntity rootEntity = (MessageRootEntity) result;
                    if ("0".equals(rootEntity.getRESPCODE())) {
                        MessageListEntity messageListEntity = rootEntity.getRESULT();
                        // Appending keeps the earlier pages; the else branch clears the list
                        // first, so a refresh shows only page 1.
                        if(type == 1) {
                            messageEntities.addAll(messageListEntity.getLIST());
                        } else {
                            messageEntities.clear();
                            messageEntities.addAll(messageListEntity.getLIST());
                        }
                        messageAdapter.notifyDataSetChanged(messageEntities);
                        // TOTAL_PAGE arrives as a string and is parsed here.
                        totalPage = Integer.parseInt(messageListEntity.getTOTAL_PAGE());
                        listView.setTotalPage(totalPage);
                        listView.setCurrentPage(currentPage);
                        // The selection moves to the first row of the page just loaded; for
                        // example, page 3 with 15 per page selects index 30.
                        listView.setSelection((currentPage-1) * SIZE_PER_PAGE);
                    } else {
                        showMessage(rootEntity.getRESPMSG());
                        // For load-more, the page count goes back because this page was not added;
                        // for example, 2 becomes 1, and the next load-more asks for page 2 again.
                        if (type == 1) currentPage--;// 未加载到这一页，页码退回
                    }
                } else {
                    showMessage("出错");
                    if (type == 1) currentPage--;
                }
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                super.onException(e);
                showMessage("连接服务器失败");
                // The connection failure path rolls back the same way as a failed response.
                if (type == 1) currentPage--;
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Both completion calls run after every load, whichever action started it, so the
                // list view's pending refresh or load-more state is reset.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                hideProgress();
            }

        };
        loadMessageTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_btn:
                finish();
                break;
        }
    }
}
