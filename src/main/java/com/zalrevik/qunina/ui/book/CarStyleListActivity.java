/*
 * Shows the current user's cars and returns the tapped one to BookIndexActivity. onCreate binds
 * views, attaches the adapter to the empty list, then calls loadData, which posts USER_ID to
 * FBConstants.USER_CAR through a SafeAsyncTask. A response with code "0" appends its cars to list
 * and refreshes the adapter. The add button opens AddCarActivity instead and closes this screen.
 */
package com.zalrevik.qunina.ui.book;

import android.content.Intent;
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
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.car.CarEntity;
import com.zalrevik.qunina.model.car.CarRootEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.adapter.CarListAdapter;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class CarStyleListActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.add_btn)
	Button addButton;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.carStyleListView)
	ListView listView;
	
	/**
	 * Filled only by onSuccess. The click handler reads it by row position, which matches the
	 * adapter's rows because the adapter is refreshed with this same list after each append.
	 */
	private List<CarEntity> list = new ArrayList<CarEntity>();
	private CarListAdapter carAdapter;
	private static String TAG = "CarStyleListActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carstyle_list_activity);
		ButterKnife.inject(this);
		
		navButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		
		carAdapter = new CarListAdapter(this,list);
		listView.setAdapter(carAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				CarEntity carEntity = list.get(position);
				BookIndexActivity.getInstance().setCarStyle(carEntity);
				finish();
			}
		});
		loadData();
	}
	
	public void loadData() {
		SafeAsyncTask<Object> loadCarListTask = new SafeAsyncTask<Object>() {
			
			@Override
			public Object call() throws Exception {
				// Both timeouts are 8000 ms. The body is read and logged before the status is
				// checked, but it is parsed into a CarRootEntity only when ok() holds; otherwise
				// null is returned.
				HttpRequest httpRequest = HttpRequest.post(FBConstants.USER_CAR);
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				httpRequest.form("USER_ID",MainApplication.getInstance().userId,"UTF-8");
				String result = Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG,"showMsgs--result:"+result+"----");
				CarRootEntity carRootEntity= null;
				if(httpRequest.ok()) {
					CommonInPacket<CarRootEntity> in = new CommonInPacket<CarRootEntity>(result);
					carRootEntity = in.parseData(CarRootEntity.class);
				}
				return carRootEntity;
			}
			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress();
			}
			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				// A null or empty result, as from a non-ok response, shows a query-failed message.
				// A response code other than "0" shows the server's RESPMSG.
				if(ValueUtil.isNotEmpty(result)) {
					CarRootEntity rootEntity = (CarRootEntity)result;
					if("0".equals(rootEntity.getRESPCODE())) {
						// Results are appended rather than replacing earlier rows; loadData runs
						// once, from onCreate.
						list.addAll(rootEntity.getRESULT());
						carAdapter.notifyDataSetChanged(list);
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
		loadCarListTask.execute();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.nav_btn) {
			finish();
		} else if(v.getId() == R.id.add_btn) {
			//插入车辆信息
			Intent intent = new Intent(CarStyleListActivity.this,AddCarActivity.class);
			// AddCarActivity receives type "2". This screen then finishes, so it is not shown
			// again when the user returns.
			intent.putExtra("type", "2");
			startActivity(intent);
			finish();
		}
	}
}
