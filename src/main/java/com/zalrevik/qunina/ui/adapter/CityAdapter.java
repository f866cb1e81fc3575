/*
 * Generic single-text adapter: each list string goes into cityTextView of adapter_city_item. It
 * backs the home grid, the colour list and, through a subclass, the contact list.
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
 * One text per cell: a province abbreviation, a colour, a home-screen entry.
 */
public class CityAdapter extends ArrayListAdapter<String> {
	private ViewHolder holder;
	private Context context;
	public CityAdapter(Context context, List<String> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The ViewHolder is cached in the row's tag, so reused rows skip the inflate and lookup
		// steps.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_city_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.cityTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every call, new or recycled, so a reused row never shows stale text.
		holder.title.setText(this.getData(position));
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
	}
}
