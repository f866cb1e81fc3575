/*
 * Binds each order to a reused list row that shows the car style with a count, a colored status
 * label, the mobile number and the order time. getView inflates the row layout only when no
 * recycled view is passed in, and caches the four text views in a ViewHolder stored as the view's
 * tag so later binds skip the lookups. Because rows are recycled, the status label is reset before
 * each bind.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.order.OrderItemEntity;

import java.util.List;

public class OrderListAdapter extends ArrayListAdapter<OrderItemEntity> {

	/**
	 * Used both to inflate rows and to resolve colors, so it must stay valid for as long as the
	 * adapter is in use.
	 */
	private Context context;
	private ViewHolder holder;

	public OrderListAdapter(Context context, List<OrderItemEntity> dataList) {
		super(dataList);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
			holder.car = (TextView) convertView.findViewById(R.id.carTextview);
			holder.state = (TextView) convertView.findViewById(R.id.stateTextView);
			holder.mobile = (TextView) convertView.findViewById(R.id.mobileTextview);
			holder.time = (TextView) convertView.findViewById(R.id.timeTextview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderItemEntity orderEntity = (OrderItemEntity) getItem(position);
		// Color and text are reset first so a recycled row does not keep the previous order's
		// status. A STATE outside "0" to "4" therefore shows an empty black label.
		holder.state.setTextColor(context.getResources().getColor(R.color.black));
		holder.state.setText("");
		if ("0".equals(orderEntity.getSTATE())) {
			holder.state.setText("未支付");
			holder.state.setTextColor(context.getResources().getColor(R.color.red));
		}else if ("1".equals(orderEntity.getSTATE())) {
			holder.state.setText("等待服务");
		}else if ("2".equals(orderEntity.getSTATE())) {
			holder.state.setText("开始洗车");
			holder.state.setTextColor(context.getResources().getColor(R.color.red));
		}else if ("3".equals(orderEntity.getSTATE())) {
			holder.state.setText("洗车结束");
			holder.state.setTextColor(context.getResources().getColor(R.color.green));
		}else if ("4".equals(orderEntity.getSTATE())) {
			holder.state.setText("订单取消");
			holder.state.setTextColor(context.getResources().getColor(R.color.red));
		}
		// For example, CAR_STYLE "SUV" and PRICE "2" give "SUV 2张".
		holder.car.setText(orderEntity.getCAR_STYLE()+" "+orderEntity.getPRICE()+"张");
		holder.mobile.setText(orderEntity.getMOBILE());
		holder.time.setText(orderEntity.getORDER_TIME());
		return convertView;
	}

	private static class ViewHolder {
		TextView car;
		TextView state;
		TextView mobile;
		TextView time;
	}
}
