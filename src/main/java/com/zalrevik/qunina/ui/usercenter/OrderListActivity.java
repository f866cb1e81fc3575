/*
 * Shows the user's orders page by page in a list with pull-to-refresh and load-more, and opens an
 * order's details when a row is tapped. loadData posts the user id, currentPage and page size to
 * the order list endpoint. Its type argument decides whether the returned page replaces the rows
 * (0, from the first load or a refresh) or is appended (1, from load more). currentPage is shared
 * by the listeners and the task: load more increments it before the request, and each failure path
 * of an append decrements it so the next attempt asks for the same page.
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
import com.zalrevik.qunina.model.order.OrderItemEntity;
import com.zalrevik.qunina.model.order.OrderListEntity;
import com.zalrevik.qunina.model.order.OrderRootEntity;
import com.zalrevik.qunina.ui.adapter.OrderListAdapter;
import com.zalrevik.qunina.ui.view.NxListView;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements View.OnClickListener
{
    private static String TAG = OrderListActivity.class.getSimpleName();
    
    @InjectView(R.id.nav_btn)
    Button navButton;
    
    @InjectView(R.id.order_listview)
    NxListView listView;
    
    private OrderListAdapter orderAdapter;

    private List<OrderItemEntity> orderEntities = new ArrayList<OrderItemEntity>();
    
    /**
     * Counts pages from 1. Refresh resets it to 1, so the first request after a refresh always
     * asks for page 1.
     */
    private int currentPage = 1;
    /**
     * Parsed from TOTAL_PAGE after each successful load and passed to the list together with
     * currentPage.
     */
    private int totalPage;
    /**
     * Sent as PAGE_SIZE and also used to scroll after a load. For example, after page 3 the
     * selection moves to row (3 - 1) * 15 = 30, the first row of that page.
     */
    private int SIZE_PER_PAGE = 15;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        
        ButterKnife.inject(this);
        
        navButton.setOnClickListener(this);
        
        orderAdapter = new OrderListAdapter(this, orderEntities);
        listView.setAdapter(orderAdapter);
        
        // Type 0 replaces the rows; currentPage is still 1 at this point.
        loadData(0);
        
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setNoDataMsg("暂无记录");
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(new NxListView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
            	currentPage = 1;
                loadData(0);
            }
        });
        
        listView.setOnLoadListener(new NxListView.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Incremented before the request so that call() sends the next page number.
                currentPage++;
                loadData(1);
            }
        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position 0 is the list's header row
				OrderItemEntity orderEntity = orderEntities.get(position - 1);
				
				Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
				intent.putExtra("ORDER_ID", orderEntity.getORDER_ID());
				startActivity(intent);
			}
		});
    }
    
    public void loadData(final int type)
    {
        SafeAsyncTask<OrderRootEntity> loadOrderTask = new SafeAsyncTask<OrderRootEntity>()
        {
            @Override
            public OrderRootEntity call() throws Exception
            {
                OrderRootEntity entity = null;
                HttpRequest request = HttpRequest
                        .post(FBConstants.ORDER_LIST);
                
                request.connectTimeout(8000);
                request.readTimeout(8000);
                request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                // currentPage is read when the background call runs, so it already reflects the
                // increment made by the load-more listener.
                request.form("CURRENT_PAGE", currentPage, "UTF-8");
                request.form("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE), "UTF-8");
                if (request.ok())
                {
                    String result = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                    CommonInPacket<OrderRootEntity> parser = new CommonInPacket<OrderRootEntity>(result);
                    entity = parser.parseData(OrderRootEntity.class);
                }
                return entity;
            }
            
            @Override
            protected void onPreExecute() throws Exception
            {
                super.onPreExecute();
                showProgress("请稍侯…");
            }
            
            @Override
            protected void onSuccess(OrderRootEntity rootEntity) throws Exception
            {
                super.onSuccess(rootEntity);
                if (ValueUtil.isNotEmpty(rootEntity))
                {
                    if ("0".equals(rootEntity.getRESPCODE()))
                    {
                    	OrderListEntity entity = rootEntity.getRESULT();
                    	
                    	// Type 1 appends: with 15 rows shown, loading page 2 gives 30 rows. Any
                    	// other type clears first, so a refresh after paging goes back to page 1's
                    	// rows only.
                    	if (type == 1){
                    		orderEntities.addAll(entity.getLIST());
                    	}
                    	else
                    	{
                    		orderEntities.clear();
                    		orderEntities.addAll(entity.getLIST());
                    	}
                    	orderAdapter.notifyDataSetChanged(orderEntities);
                    	
                    	// TOTAL_PAGE arrives as a string and is parsed only after the rows and
                    	// adapter have been updated, so a non-numeric value makes parseInt throw
                    	// after the new rows are already in place.
                    	totalPage = Integer.parseInt(entity.getTOTAL_PAGE());
                	    listView.setTotalPage(totalPage);
                	    listView.setCurrentPage(currentPage);
                	    listView.setSelection((currentPage - 1) * SIZE_PER_PAGE);
                    }
                    else
                    {
                        showMessage(rootEntity.getRESPMSG());
                        if (type == 1) currentPage--;// 未加载到这一页，页码退回
                    }
                }
                else
                {
                    showMessage("出错");
                    if (type == 1) currentPage--;
                }
            }
            
            @Override
            protected void onException(Exception e) throws RuntimeException
            {
                super.onException(e);
                showMessage("连接服务器失败");
                if (type == 1) currentPage--;
            }
            
            @Override
            protected void onFinally() throws RuntimeException
            {
                super.onFinally();
                // Both completion hooks are called whatever the type, so the refresh or load-more
                // indicator is cleared either way, and the progress dialog is hidden after every
                // outcome.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                hideProgress();
            }
        };
        loadOrderTask.execute();
    }
    
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.nav_btn)
        {
            finish();
        }
    }
}
