/*
 * Lets the user pick one or more services for a car and passes them to BookIndexActivity. onCreate
 * binds views, puts the adapter over list and reads CAR_ID from the intent. It then calls
 * loadData, which posts that id as BRAND_ID to FBConstants.SERVICE_LIST and appends the returned
 * services to list. Taps toggle entries in selList, and the finish button hands selList on.
 */
package com.zalrevik.qunina.ui.book;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.service.ServiceEntity;
import com.zalrevik.qunina.model.service.ServiceRootEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.adapter.ServiceAdapter;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.finish_btn)
	Button finishButton;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.serviceListView)
	ListView listView;
	
	/**
	 * Holds the selected services. Membership is tested with indexOf, so it relies on
	 * ServiceEntity's equals. An entity appears at most once, because a second tap removes it.
	 */
	private List<ServiceEntity> selList = new ArrayList<ServiceEntity>();
	private List<ServiceEntity> list = new ArrayList<ServiceEntity>();
	private ServiceAdapter serviceAdapter;
	private String carId = "";
	private static String TAG = "ServiceListActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_list_activity);
		ButterKnife.inject(this);
		
		navButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		
		serviceAdapter = new ServiceAdapter(this,list);
		listView.setAdapter(serviceAdapter);
		
		// Must be read before loadData below, since the request sends carId. If the extra is
		// missing, getStringExtra returns null.
		carId = getIntent().getStringExtra("CAR_ID");
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				ServiceEntity entity = list.get(position);
				LogFactory.e(TAG,"====="+selList.indexOf(entity));
				// Toggle: tapping a row once adds its entity, and tapping it again removes it. The
				// adapter then gets the whole selection to redraw.
				if(selList.indexOf(entity) >= 0) {
					selList.remove(entity);
				} else {
					selList.add(entity);
				}
				serviceAdapter.notifyDataSet(selList);
			}
		});
		
		loadData();
	}
	
	public void loadData() {
		SafeAsyncTask<Object> loadServiceTask = new SafeAsyncTask<Object>() {
			
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest = HttpRequest.post(FBConstants.SERVICE_LIST);
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				// Timeouts are 8000 ms. The body is read and logged before the status is checked,
				// and it is parsed into a ServiceRootEntity only when ok() holds; otherwise null
				// reaches onSuccess.
				httpRequest.form("BRAND_ID",carId,"UTF-8");
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG,"showMsgs--result:"+result+"----");
				ServiceRootEntity serviceRootEntity= null;
				if(httpRequest.ok()) {
					CommonInPacket<ServiceRootEntity> in = new CommonInPacket<ServiceRootEntity>(result);
					serviceRootEntity = in.parseData(ServiceRootEntity.class);
				}
				return serviceRootEntity;
			}
			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress();
			}
			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				// A null or empty result shows a query-failed message, and a code other than "0"
				// shows RESPMSG. Code "0" appends to list without clearing it.
				if(ValueUtil.isNotEmpty(result)) {
					ServiceRootEntity rootEntity = (ServiceRootEntity)result;
					if("0".equals(rootEntity.getRESPCODE())) {
						list.addAll(rootEntity.getRESULT());
						serviceAdapter.notifyDataSetChanged(list);
					} else {
						showMessage(rootEntity.getRESPMSG());
					}
				} else {
					showMessage("查询失败");
				}
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}
			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			};
		};
		loadServiceTask.execute();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.nav_btn) {
			finish();
		} else if(v.getId() == R.id.finish_btn) {
			// An empty selection keeps the screen open with a prompt to choose a service.
			if(selList.size() > 0) {
				BookIndexActivity.getInstance().setService(selList);
				finish();
			} else {
				showMessage("请选择服务项目");
			}
		}
	}
	
}
