/*
 * Shows a read-only list of cars, one row each with the car number on one line and color, brand
 * and style on the other. Rows are recycled through a ViewHolder kept in each view's tag, and both
 * texts are rewritten on every bind.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.car.CarEntity;

import java.util.List;

public class CarListAdapter extends ArrayListAdapter<CarEntity> {
	private ViewHolder holder;
	private Context context;
	public CarListAdapter(Context context, List<CarEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_car, null);
			holder.carNo = (TextView) convertView.findViewById(R.id.carNoTextView);
			holder.carBrand = (TextView) convertView.findViewById(R.id.carBrandTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarEntity car = (CarEntity) this.getItem(position);
		holder.carNo.setText(car.getCAR_NO());
		// Two spaces separate color from brand; brand and style names are joined with no
		// separator.
		holder.carBrand.setText(car.getCOLOR()+"  "+car.getBRAND_NAME()+car.getSTYLE_NAME());
		return convertView;
	}
	private static class ViewHolder {
		TextView carNo; // 车牌
		TextView carBrand; // 车品牌
	}
}
