/*
 * Row adapter over parking-position strings. A row is painted blue when its text equals
 * selPosition and green otherwise.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;

import java.util.List;

/**
 * One saved parking position per row; the row equal to the chosen position is highlighted.
 */
public class CarPositionAdapter extends ArrayListAdapter<String> {
	private ViewHolder holder;
	private Context context;
	private String selPosition;
	public CarPositionAdapter(Context context, List<String> dataList, String selPosition) {
		super(dataList);
		this.context = context;
		this.selPosition = selPosition;
	}
	/**
	 * This overload changes only the selection; the inherited List overload replaces the data.
	 */
	public void notifyDataSetChanged(String selPosition) {
		this.selPosition = selPosition;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_car_position, null);
			holder.title = (TextView) convertView.findViewById(R.id.titleTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String carPosition = this.getData(position);
		holder.title.setText(carPosition);
		// A null selPosition matches no row, so all rows are green. Both branches set the
		// background because recycled rows would otherwise keep the colour of their previous use.
		if (carPosition.equals(selPosition)) {
			holder.title.setBackgroundResource(R.drawable.text_item_blue_style);
		} else {
			holder.title.setBackgroundResource(R.drawable.text_item_green_style);
		}
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
	}
}
