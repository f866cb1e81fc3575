/*
 * Screen where the user builds a plate number. Tapping carNoLayout opens a CityPopupWindow whose
 * chosen city is written into carNoTextView. The save button joins that text with the typed
 * number, hands it to AddCarActivity and closes the screen. The nav button just closes the screen.
 */
package com.zalrevik.qunina.ui.book;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.ui.view.CityPopupWindow;
import com.zalrevik.qunina.utils.ValueUtil;

public class CarNoActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.save_btn)
	Button saveButton;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.carNoEditText)
	EditText carNoEditText;
	@InjectView(R.id.carNoLayout)
	RelativeLayout carNoLayout;
	@InjectView(R.id.carNoTextView)
	TextView carNoTextView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_no_activity);
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		carNoLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.nav_btn) {
			finish();
		} else if(v.getId() == R.id.save_btn) {
			// The region comes only from carNoTextView, which is filled by the popup's setCity, so
			// saving fails until a city is picked.
			String erea = carNoTextView.getText().toString();
			String carNo = carNoEditText.getText().toString();
			if(ValueUtil.isStrEmpty(erea)) {
				showMessage("请选择区域");
				return ;
			}
			if(ValueUtil.isStrEmpty(carNo)) {
				showMessage("请输入车牌号");
				return ;
			}
			// Only the length is checked, so "A12345" passes while "A1234" and "AB12345" are
			// rejected. The saved value is region plus number: region R and "A12345" give
			// "RA12345".
			if(carNo.length() != 6) {
				showMessage("请输入正确的车牌号");
				return ;
			}
			AddCarActivity.getInstance().setCarNo(erea+carNo);
			finish();
		} else if(v.getId() == R.id.carNoLayout) {
			 CityPopupWindow popWindow =  new CityPopupWindow(this) {
				@Override
				public void setCity(String city) {
					carNoTextView.setText(city);
				}
			};
			popWindow.show();
		}
	}
	
}
