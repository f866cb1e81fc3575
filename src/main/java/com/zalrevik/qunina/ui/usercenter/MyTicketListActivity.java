/*
 * Shows the signed-in user's tickets in a pull-to-refresh list and links to the buy and exchange
 * screens. onCreate binds the views, attaches a TicketAdapter to the list field and starts
 * loadData, and each pull-down refresh calls loadData again. loadData posts the user id to the
 * ticket list endpoint on a background task. On success it replaces the list contents and notifies
 * the adapter; otherwise it shows the server's message or a generic error. The most recently
 * created instance is kept in a static field, which getInstance returns.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.myticket.MyTicketEntity;
import com.zalrevik.qunina.model.myticket.MyTicketRootEntity;
import com.zalrevik.qunina.model.ticket.TicketRootEntity;
import com.zalrevik.qunina.ui.adapter.TicketAdapter;
import com.zalrevik.qunina.ui.view.NxListView;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MyTicketListActivity extends BaseActivity implements View.OnClickListener
{
    private static String TAG = MyTicketListActivity.class.getSimpleName();
    
    /**
     * Set in onCreate and not cleared anywhere in this class, so it keeps pointing at the last
     * created screen even after that screen finishes.
     */
    private static MyTicketListActivity instance;
    
    @InjectView(R.id.nav_btn)
    Button navButton;
    
    @InjectView(R.id.exchangeBtn)
    Button exchangeButton;
    
    @InjectView(R.id.ticketListview)
    NxListView listView;
    
    @InjectView(R.id.buyBtn)
    Button buyButton;

    /**
     * Handed to the adapter once in onCreate; loadData changes it in place with clear and addAll
     * rather than replacing it, so the adapter and this field keep sharing one list.
     */
    private List<MyTicketEntity> list = new ArrayList<MyTicketEntity>();
    private TicketAdapter adapter;
    
    
    public static MyTicketListActivity getInstance()
    {
        return instance;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.my_ticket_list);
        ButterKnife.inject(this);
        
        instance = this;
        
        adapter = new TicketAdapter(list, this);
        listView.setAdapter(adapter);
        
        navButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        
        // The first load starts here. Later pull-down refreshes run the same loadData through the
        // listener set below.
        loadData();
        
        // Paging is off because the request carries no page parameters, so the whole list arrives
        // in one response and only pull-to-refresh is offered.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setNoDataMsg("暂无记录");
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(new NxListView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadData();
            }
        });
        
    }
    
    public void loadData()
    {
        SafeAsyncTask<MyTicketRootEntity> loadTicketTask = new SafeAsyncTask<MyTicketRootEntity>()
        {
            @Override
            public MyTicketRootEntity call() throws Exception
            {
                // Stays null when the HTTP status is not OK. No exception is thrown in that case,
                // so onException is skipped and onSuccess receives null.
                MyTicketRootEntity entity = null;
                HttpRequest request = HttpRequest
                        .post(FBConstants.MY_TICKET_LIST);
                
                // Connect and read each time out after 8000 ms. A stalled server then ends in
                // onException with the connection-failed message.
                request.connectTimeout(8000);
                request.readTimeout(8000);
                request.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
                if (request.ok())
                {
                	String result = Strings.toString(request.bufferedReader());
                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");

                    CommonInPacket<TicketRootEntity> parser = new CommonInPacket<TicketRootEntity>(result);
                    entity = parser.parseData(MyTicketRootEntity.class);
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
            protected void onSuccess(MyTicketRootEntity rootEntity) throws Exception
            {
                super.onSuccess(rootEntity);
                // Response code "0" means success. Any other code shows the server's RESPMSG and
                // leaves the rows already shown untouched.
                if (ValueUtil.isNotEmpty(rootEntity))
                {
                    if ("0".equals(rootEntity.getRESPCODE()))
                    {
                    	List<MyTicketEntity> ticketList = rootEntity.getRESULT();
                    	// Clearing before addAll makes each load a full replacement, so repeated
                    	// refreshes never duplicate rows.
                    	list.clear();
                    	list.addAll(ticketList);
                    	adapter.notifyDataSetChanged(list);
                    }
                    else
                    {
                        showMessage(rootEntity.getRESPMSG());
                    }
                }
                else
                {
                    showMessage("出错");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException
            {
                super.onException(e);
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException
            {
                super.onFinally();
                // onFinally runs after every outcome, so the refresh indicator and the progress
                // dialog are dismissed on success, server error and exception alike.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                hideProgress();
            }
        };
        loadTicketTask.execute();
    }
    
    @Override
    public void onClick(View v)
    {
    	// Compares the clicked view's id with the three registered buttons; a click from any other
    	// view does nothing.
    	if( v.getId() == R.id.nav_btn){
    		this.finish();
    	}else if( v.getId() == R.id.buyBtn){
    		Intent intent = new Intent(this, BuyTicketActivity.class);
    		startActivity(intent);
    	}else if( v.getId() == R.id.exchangeBtn){
    		Intent intent = new Intent(this, ExchangeTicketActivity.class);
    		startActivity(intent);
    	}
    }
}
