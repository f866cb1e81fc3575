/*
 * Lets the user enter a car, made up of a brand with a style, a plate number and a color, and
 * saves it to the server for the signed-in user. Tapping a row starts a picker activity. The
 * fields change only through the public setters, which can be reached through the static instance
 * that onCreate records. Saving checks brand, plate and color in that order, then posts them along
 * with the ids that setBrand kept. On a "0" response code it hands a new CarEntity to
 * BookIndexActivity, if one exists, before closing.
 */
package com.zalrevik.qunina.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.brand.BrandEntity;
import com.zalrevik.qunina.model.brand.BrandListEntity;
import com.zalrevik.qunina.model.car.CarEntity;
import com.zalrevik.qunina.model.savecar.SaveCarEntity;
import com.zalrevik.qunina.model.savecar.SaveCarRootEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

public class AddCarActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate, so getInstance returns the most recently created screen, or null before the
	 * first one exists.
	 */
	private static AddCarActivity instance;
	private static String TAG = "AddCarActivity";

	public static AddCarActivity getInstance() {
		return instance;
	}

	@InjectView(R.id.colorLayout)
	RelativeLayout colorLayout;
	@InjectView(R.id.colorTextView)
	TextView colorTextView;
	@InjectView(R.id.brandTextView)
	TextView brandTextView;
	@InjectView(R.id.brandLayout)
    RelativeLayout brandLayout;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.carNoTextView)
	TextView carNoTextView;
	@InjectView(R.id.save_btn)
    Button saveButton;
	@InjectView(R.id.carNoLayout)
    RelativeLayout carNoLayout;

	
	/**
	 * Both stay null until setBrand runs. saveCar reads their ids and names, so a save needs
	 * setBrand to have been called first.
	 */
	private BrandListEntity carBrandEntity;
	private BrandEntity carStyleEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.add_car_activity);
		// Must follow setContentView, because injection looks the views up in the content just
		// set. It must also come before the listener calls, which use the injected fields.
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		carNoLayout.setOnClickListener(this);
		colorLayout.setOnClickListener(this);
	}
	
	public void setCarNo(String carNo){
		carNoTextView.setText(carNo);
	}
	
	/**
	 * Stores the brand and style for saveCar and shows them joined by a space; for example, brand
	 * "A" and style "B" show "A B".
	 */
	public void setBrand(BrandListEntity listEntity,BrandEntity entity){
		carBrandEntity = listEntity;
		carStyleEntity = entity;
		brandTextView.setText(listEntity.getCAR_NAME()+" "+entity.getCAR_NAME());
	}
	
	public void setColor(String color){
		colorTextView.setText(color);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_btn) {
			this.finish();
		}else if(v.getId()==R.id.save_btn){
			String brand = brandTextView.getText().toString();
			String carNo = carNoTextView.getText().toString();
			String color = colorTextView.getText().toString();
			// The first empty field wins, so with no brand chosen only the brand prompt appears,
			// even if the plate and color are empty too.
			if (ValueUtil.isStrEmpty(brand)) {
				showMessage("请选择品牌");
			}else if (ValueUtil.isStrEmpty(carNo)) {
				showMessage("请输入车牌号");
			}else if (ValueUtil.isStrEmpty(color)) {
				showMessage("请选择颜色");
			}else {
				saveCar(brand, carNo, color);
			}

		}else if (v.getId() == R.id.brandLayout) {
			Intent intent = new Intent(AddCarActivity.this,CarBrandActivity.class);
			startActivity(intent);
		}else if (v.getId() == R.id.carNoLayout) {
			Intent intent = new Intent(AddCarActivity.this,CarNoActivity.class);
			startActivity(intent);
		}else if (v.getId() == R.id.colorLayout) {
			Intent intent = new Intent(AddCarActivity.this,ColorListActivity.class);
			startActivity(intent);
		}
	}
	
	public void saveCar(final String brand,final String carNo,final String color){
		SafeAsyncTask<?> saveCarTask = new SafeAsyncTask<Object>() {
			@SuppressWarnings("unchecked")
			public Object call() throws Exception {
				SaveCarRootEntity rootEntity = null;
				// Sends a form POST with 8000 ms connect and read timeouts, and every field is
				// encoded as UTF-8.
				HttpRequest httpRequest = HttpRequest.post(FBConstants.SAVE_CAR);
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				httpRequest.form("USER_ID", MainApplication.getInstance().userId, "UTF-8");
				httpRequest.form("CAR_NO", carNo, "UTF-8");
				httpRequest.form("BRAND_ID", carBrandEntity.getCAR_ID(), "UTF-8");
				httpRequest.form("BRAND_NAME", carBrandEntity.getCAR_NAME(), "UTF-8");
				httpRequest.form("STYLE_ID", carStyleEntity.getCAR_ID(), "UTF-8");
				httpRequest.form("STYLE_NAME", carStyleEntity.getCAR_NAME(), "UTF-8");
				httpRequest.form("COLOR", color, "UTF-8");
				// A non-OK status skips parsing and returns null, which onSuccess reports as a
				// failed save.
				if (httpRequest.ok()) {
					String result = Strings.toString(httpRequest.bufferedReader());
					LogFactory.i(TAG, "showMsgs--result:" + result + "----");
					CommonInPacket<SaveCarRootEntity> inPacket = new CommonInPacket<SaveCarRootEntity>(result);
					rootEntity = inPacket.parseData(SaveCarRootEntity.class);
				}
				return rootEntity;
			}

			// showProgress here is paired with hideProgress in onFinally.
			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress();
			}

			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				if (ValueUtil.isNotEmpty(result)) {
					SaveCarRootEntity rootEntity = (SaveCarRootEntity) result;
					// Only RESPCODE "0" counts as saved; any other code shows the server's
					// RESPMSG.
					if ("0".equals(rootEntity.getRESPCODE())) {
						SaveCarEntity saveCarEntity = rootEntity.getRESULT();
						// The server returns only the new CAR_ID. The rest of the car is rebuilt
						// from the on-screen texts and the stored brand and style entities.
						CarEntity carEntity = new CarEntity();
						carEntity.setCAR_ID(saveCarEntity.getCAR_ID());
						carEntity.setCAR_NO(carNoTextView.getText().toString());
						carEntity.setBRAND_ID(carBrandEntity.getCAR_ID());
						carEntity.setBRAND_NAME(carBrandEntity.getCAR_NAME());
						carEntity.setSTYLE_ID(carStyleEntity.getCAR_ID());
						carEntity.setSTYLE_NAME(carStyleEntity.getCAR_NAME());
						carEntity.setCOLOR(colorTextView.getText().toString());
						
						// The booking screen may not exist, so the car is passed on only when
						// getInstance returns one.
						if (BookIndexActivity.getInstance()!=null) {
							BookIndexActivity.getInstance().setCarStyle(carEntity);
						}
						
						AddCarActivity.this.finish();
						showMessage("保存成功");
					} else {
						showMessage(rootEntity.getRESPMSG());
					}
				} else {
					showMessage("保存失败");
				}
			};

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		saveCarTask.execute();
	}
}
