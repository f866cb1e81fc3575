/*
 * Row adapter for a brand's models, showing getCAR_NAME per row in the adapter_city layout.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.brand.BrandEntity;

import java.util.List;

/**
 * One model of the chosen brand per row.
 */
public class BrandSecAdapter extends ArrayListAdapter<BrandEntity> {
	/**
	 * Scratch reference reassigned on every getView call; it holds no state between rows.
	 */
	private ViewHolder holder;
	private Context context;
	public BrandSecAdapter(Context context, List<BrandEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their ViewHolder in the view's tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_city, null);
			holder.title = (TextView) convertView.findViewById(R.id.cityTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(this.getData(position).getCAR_NAME());
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
	}
}
