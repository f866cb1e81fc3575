/*
 * Lists parcel records, one row each showing the company with its tracking number, a pickup state
 * and a sign-for time. Rows are recycled through a ViewHolder kept in the view tag, and all three
 * texts are rebuilt on each bind.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.express.ExpressItemEntity;

import java.util.List;

public class ExpressListAdapter extends ArrayListAdapter<ExpressItemEntity> {
	private ViewHolder holder;
	private Context context;
	public ExpressListAdapter(Context context, List<ExpressItemEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_express, null);
			holder.title = (TextView) convertView.findViewById(R.id.titleTextview);
			holder.state = (TextView) convertView.findViewById(R.id.stateTextview);
			holder.time = (TextView) convertView.findViewById(R.id.timeTextview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExpressItemEntity expressEntity = (ExpressItemEntity) this.getItem(position);
		// The company name is followed directly by the label 快递单号 (tracking number) and the
		// number.
		holder.title.setText(expressEntity.getCOMPANY()+"快递单号："+expressEntity.getEXPRESS_NO());
		// Only STATE "1" shows 未领取 (not collected); any other value, null included, shows 已领取
		// (collected).
		if ("1".equals(expressEntity.getSTATE())) {
			holder.state.setText("未领取");
		} else {
			holder.state.setText("已领取");
		}
		holder.time.setText("签收时间："+expressEntity.getDATE());
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
		TextView state;
		TextView time;
	}
}
