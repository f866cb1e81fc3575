/*
 * Shows each service as a row with its name, the number of wash tickets one use takes, and an icon
 * marking services in the current selection. notifyDataSet stores the selection and asks the list
 * to redraw, and getView then checks every row against it.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.service.ServiceEntity;
import com.zalrevik.qunina.utils.ValueUtil;

import java.util.List;

public class ServiceAdapter extends ArrayListAdapter<ServiceEntity> {

	private Context context;
	private ViewHolder holder;
	private List<ServiceEntity> selList;
	
	public ServiceAdapter(Context context, List<ServiceEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	
	
	/**
	 * Stores the caller's list itself rather than a copy. If ValueUtil.isNotEmpty rejects the
	 * list, every icon is hidden once the rows redraw.
	 */
	public void notifyDataSet(List<ServiceEntity> selList) {
		this.selList = selList;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_service, null);
			holder.title = (TextView) convertView.findViewById(R.id.titleTextView);
			holder.money = (TextView) convertView.findViewById(R.id.moneyTextView);
			holder.iconImageView = (ImageView) convertView.findViewById(R.id.rightIconImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ServiceEntity entity = (ServiceEntity) getItem(position);
		holder.title.setText(entity.getSERVICE_NAME());
		holder.money.setText("一次需"+entity.getNUMBER()+"张洗车券");
		if (ValueUtil.isNotEmpty(selList)) {
			// indexOf matches by equals, so a row is marked only if its entity is equal under
			// ServiceEntity's equals to one in the selection. INVISIBLE keeps the icon's space in
			// the row.
			if (selList.indexOf(entity)>=0) {
				holder.iconImageView.setVisibility(View.VISIBLE);
			}else{
				holder.iconImageView.setVisibility(View.INVISIBLE);
			}
		}else {
			holder.iconImageView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView title;
		TextView money;
		ImageView iconImageView;	
	}
	
	
}
