/*
 * Lists cars in an editable list where each row shows one text summary and a delete button. Every
 * delete button shares the listener passed in, and each button's tag carries its row position so
 * the listener can tell which row was clicked.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.car.CarEntity;

import java.util.List;

public class CarEditAdapter extends ArrayListAdapter<CarEntity> {
	private ViewHolder holder;
	private Context context;
	private View.OnClickListener listener;
	public CarEditAdapter(Context context, List<CarEntity> dataList, View.OnClickListener listener) {
		super(dataList);
		this.context = context;
		this.listener = listener;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_car_edit, null);
			holder.delBtn = (ImageButton) convertView.findViewById(R.id.delCarBtn);
			holder.carStyleTextView = (TextView) convertView.findViewById(R.id.carStyleTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarEntity car = (CarEntity) this.getItem(position);
		// Listener and tag are set on every bind because a recycled row may now stand for a
		// different position.
		holder.delBtn.setOnClickListener(listener);
		holder.delBtn.setTag(position);
		// Fields are joined directly, with two spaces only between color and brand name.
		holder.carStyleTextView.setText(car.getCAR_NO()+car.getCOLOR()+"  "+car.getBRAND_NAME()+car.getSTYLE_NAME());
		return convertView;
	}
	private static class ViewHolder {
		ImageButton delBtn;
		TextView carStyleTextView;
	}
}
