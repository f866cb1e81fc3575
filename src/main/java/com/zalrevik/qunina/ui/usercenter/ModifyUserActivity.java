/*
 * Screen for editing the logged-in user's name and managing that user's cars. onCreate binds the
 * views and wires the three buttons. onResume fills in the phone number and name from
 * MainApplication, builds a fresh CarEditAdapter over the shared list and calls loadData, so the
 * car list reloads every time the screen comes back, for example after AddCarActivity. delCar,
 * loadData and modifyUserName each send one POST inside a SafeAsyncTask, show progress before it
 * and hide it in onFinally, and treat RESPCODE "0" as success.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.BaseEntity;
import com.zalrevik.qunina.model.car.CarEntity;
import com.zalrevik.qunina.model.car.CarRootEntity;
import com.zalrevik.qunina.model.user.UserEntity;
import com.zalrevik.qunina.ui.adapter.CarEditAdapter;
import com.zalrevik.qunina.ui.book.AddCarActivity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.PreferenceManager;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户信息
 */
public class ModifyUserActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Log tag for the raw server replies logged by the three tasks.
	 */
	private static String TAG="UserCenterActivity";
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.editBtn)
	Button editButton;
	@InjectView(R.id.addCarBtn)
	ImageButton addButton;
	@InjectView(R.id.mobileTextView)
	TextView mobileTextView;//手机号码
	@InjectView(R.id.carListView)
	ListView carListView;
	@InjectView(R.id.nameEditText)
	EditText nameEditText;

	/**
	 * Recreated in every onResume; loadData's onSuccess pushes new rows into it.
	 */
	private CarEditAdapter carAdapter;

	/**
	 * Backing list shared with carAdapter. loadData replaces its contents in place, and the delete
	 * dialog reads from it by index.
	 */
	private List<CarEntity> list=new ArrayList<CarEntity>();
	/**
	 * Row index taken from the tapped view's tag. It is set when the delete dialog opens and read
	 * only when the user confirms.
	 */
	private int selPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_user);
		// Must come after setContentView so the lookups find this layout's views; the listeners
		// below need the bound fields.
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Session data is re-read on every resume, so a name saved by modifyUserName shows up
		// again the next time the screen appears.
		UserEntity userEntity=MainApplication.getInstance().userEntity;
		mobileTextView.setText(MainApplication.getInstance().mobile);
		nameEditText.setText(userEntity.getUSER_NAME());
		// Passes listener in so each row's delete control reports back here.
		carAdapter=new CarEditAdapter(this,list,listener);
		carListView.setAdapter(carAdapter);
		loadData();
	}

	/**
	 * The clicked view's tag must hold a position as text. For example, tag "2" gives selPosition
	 * 2, and confirming then deletes list.get(2). A tag that is not a number makes parseInt throw.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selPosition=Integer.parseInt(v.getTag().toString());
			AlertDialog.Builder builder=new AlertDialog.Builder(ModifyUserActivity.this);
			builder.setMessage("是否确定删除该车型？");
			builder.setTitle("提示");
			// The negative button carries the confirm label and starts the delete; the positive
			// button only closes the dialog.
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The index is resolved at confirm time, so it points into whatever list holds
					// at that moment.
					CarEntity carEntity=list.get(selPosition);
					delCar(carEntity.getCAR_ID());
				}
			});
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	};

	/**
	 * Posts USER_ID and CAR_ID to DELETE_CAR. On RESPCODE "0" it reloads the whole list from the
	 * server instead of removing the row locally.
	 */
	public void delCar(final String carId){
		SafeAsyncTask delCarTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest=HttpRequest.post(FBConstants.DELETE_CAR);
				// Connect and read timeouts are 8000 ms each.
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
				httpRequest.form("CAR_ID", carId, "UTF-8");
				// The body is read before ok() is checked, so non-200 replies are still logged.
				final String result= Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				BaseEntity entity=null;
				// Only a 200 reply is parsed; any other status returns null, which onSuccess
				// reports with the query-failed message.
				if(httpRequest.ok()){
					CommonInPacket<BaseEntity> commonInPacket=new CommonInPacket<BaseEntity>(result);
					entity=commonInPacket.parseData(BaseEntity.class);
				}
				return entity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress();
			}

			@Override
			protected void onSuccess(final Object result) throws Exception {
				super.onSuccess(result);
				if(ValueUtil.isNotEmpty(result)){
					BaseEntity rootEntity=(BaseEntity)result;
					if("0".equals(rootEntity.getRESPCODE())){
						showMessage("删除成功");
						loadData();
					}else{
						// Any non-zero code shows the server's RESPMSG and leaves the list
						// unchanged.
						showMessage(rootEntity.getRESPMSG());
					}
				}else{
					showMessage("查询失败");
				}

			}

			@Override
			protected void onException(final Exception e) throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				// Pairs with showProgress in onPreExecute.
				hideProgress();
			}
		};
		delCarTask.execute();
	}

	/**
	 * Posts USER_ID to USER_CAR. On RESPCODE "0" it replaces list with RESULT and notifies
	 * carAdapter; any other code shows RESPMSG and keeps the old rows.
	 */
	public void loadData(){
		SafeAsyncTask loadCarListTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest=HttpRequest.post(FBConstants.USER_CAR);
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
				final String result= Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				CarRootEntity entity=null;
				if(httpRequest.ok()){
					CommonInPacket<CarRootEntity> commonInPacket=new CommonInPacket<CarRootEntity>(result);
					entity=commonInPacket.parseData(CarRootEntity.class);
				}
				return entity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress();
			}

			@Override
			protected void onSuccess(final Object result) throws Exception {
				super.onSuccess(result);
				if(ValueUtil.isNotEmpty(result)){
					CarRootEntity rootEntity=(CarRootEntity)result;
					if("0".equals(rootEntity.getRESPCODE())){
						// Clearing and refilling keeps the same list object that carAdapter holds,
						// so the adapter sees the new rows.
						list.clear();
						list.addAll(rootEntity.getRESULT());
						carAdapter.notifyDataSetChanged(list);
					}else{
						showMessage(rootEntity.getRESPMSG());
					}
				}else{
					showMessage("查询失败");
				}

			}

			@Override
			protected void onException(final Exception e) throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		loadCarListTask.execute();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.nav_btn){
			finish();
		}else if(v.getId()==R.id.addCarBtn) {
			Intent intent = new Intent(this, AddCarActivity.class);
			startActivity(intent);
		}else if(v.getId()==R.id.editBtn){
			final String name=nameEditText.getText().toString();
			// A blank name is rejected here, before any request is made.
			if(ValueUtil.isStrEmpty(name)){
				showMessage("请填写姓名");
			}else {
				modifyUserName(name);
			}
		}else if(v.getId()==R.id.logoutBtn){
			AlertDialog.Builder builder=new AlertDialog.Builder(ModifyUserActivity.this);
			builder.setMessage("是否确定退出登录？");
			builder.setTitle("提示");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					MainApplication.getInstance().isLogin=false;
					MainApplication.getInstance().userEntity=null;
					PreferenceManager.saveString("USERNAME", "USER_NAME", "");
					PreferenceManager.saveString("USERNAME","PWD","");
					finish();
				}
			});
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}

	/**
	 * Posts USER_ID and NAME to EDIT_USER. The cached userEntity is updated only on RESPCODE "0",
	 * so the name shown at the next onResume follows the server's answer.
	 */
	public void modifyUserName(final String name){
		SafeAsyncTask modifyUserNameTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest=HttpRequest.post(FBConstants.EDIT_USER);
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
				httpRequest.form("NAME", name, "UTF-8");
				final String result= Strings.toString(httpRequest.bufferedReader());
				LogFactory.i(TAG, "showMsgs--result:" + result + "----");
				BaseEntity entity=null;
				if(httpRequest.ok()){
					CommonInPacket<BaseEntity> commonInPacket=new CommonInPacket<BaseEntity>(result);
					entity=commonInPacket.parseData(BaseEntity.class);
				}
				return entity;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress();
			}

			@Override
			protected void onSuccess(final Object result) throws Exception {
				super.onSuccess(result);
				if(ValueUtil.isNotEmpty(result)){
					BaseEntity rootEntity=(BaseEntity)result;
					if("0".equals(rootEntity.getRESPCODE())){
						showMessage("修改成功");
						MainApplication.getInstance().userEntity.setUSER_NAME(name);
					}else{
						showMessage(rootEntity.getRESPMSG());
					}
				}else{
					showMessage("查询失败");
				}

			}

			@Override
			protected void onException(final Exception e) throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		modifyUserNameTask.execute();
	}
}
