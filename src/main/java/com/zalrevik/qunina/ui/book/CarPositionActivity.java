/*
 * Lets the user pick a parking spot from the positions saved on the current user, type a free-text
 * description, or both, and sends the result to BookIndexActivity. Saved positions are split into
 * list once in onCreate before the adapter is built over it. Item taps update selCarPosition,
 * which the finish button reads.
 */
package com.zalrevik.qunina.ui.book;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.adapter.CarPositionAdapter;
import com.zalrevik.qunina.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class CarPositionActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.finish_btn)
	Button finishButton;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.positionListView)
	ListView listView;
	@InjectView(R.id.positionEditText)
	EditText positionEditText;
	private List<String> list = new ArrayList<String>();
	private CarPositionAdapter adapter;
	/**
	 * Empty until an item is tapped. The adapter gets this starting value, then each new
	 * selection.
	 */
	private String selCarPosition = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_position_activity);
		ButterKnife.inject(this);
		
		String carPosition = MainApplication.getInstance().userEntity.getCAR_POSITION();
		if(ValueUtil.isStrNotEmpty(carPosition)) {
			// Stored positions are one comma-separated string, so "A1,B2" gives the rows "A1" and
			// "B2". Nothing is added when ValueUtil reports the string empty.
			String[] savedPositions = carPosition.split(",");
			for(String savedPosition : savedPositions) {
				list.add(savedPosition);
			}
		}
		navButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		adapter = new CarPositionAdapter(this,list,selCarPosition);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				selCarPosition = list.get(position);
				adapter.notifyDataSetChanged(selCarPosition);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.nav_btn) {
			finish();
		} else if(v.getId() == R.id.finish_btn) {
			String postion = positionEditText.getText().toString();
			// Rejected only when both parts are empty. The result is selection, a space, then the
			// text: "B2" and "gate" give "B2 gate", and no selection gives " gate".
			if(ValueUtil.isStrEmpty(selCarPosition) && ValueUtil.isStrEmpty(postion)) {
				showMessage("请输入车位号或者位置描述");
				return;
			}
			BookIndexActivity.getInstance().setCarPosition(selCarPosition+" "+postion);
			finish();
		}
	}
	
}
