/*
 * Colour picker. A list of fixed colour names is shown through CityAdapter; a tap hands the chosen
 * name to AddCarActivity.getInstance().setColor and closes the screen.
 */
package com.zalrevik.qunina.ui.book;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.ui.adapter.CityAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 选择车身颜色
 */
public class ColorListActivity extends BaseActivity {

	/**
	 * The same list feeds both the adapter and the click handler, so a clicked position always
	 * indexes the name that was shown.
	 */
	private static final List<String> COLORS = Arrays.asList("白色", "黑色", "银色", "灰色", "红色", "蓝色", "黄色", "绿色", "棕色", "金色",
			"其他");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_list_activity);
		findViewById(R.id.nav_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.colorListView);
		listView.setAdapter(new CityAdapter(this, COLORS));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AddCarActivity.getInstance().setColor(COLORS.get(position));
				finish();
			}
		});
	}

}
