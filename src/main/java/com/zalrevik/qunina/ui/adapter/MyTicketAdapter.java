/*
 * Lists car-wash tickets per community, each with a checkbox-style button, and marks at most one
 * row as selected. The caller passes the selected position to notifyDataSetChanged(int), and
 * getView compares each row's position with it. Every button shares the caller's listener and
 * carries its position in the tag.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.ticket.TicketEntity;

import java.util.List;

public class MyTicketAdapter extends ArrayListAdapter<TicketEntity> {
	private ViewHolder holder;
	private Context context;
	private View.OnClickListener listener;
	// Position of the selected ticket; a negative value means none is selected
	int payIndex = -4;
	public MyTicketAdapter(List<TicketEntity> dataList, Context context, View.OnClickListener listener) {
		super(dataList);
		this.context = context;
		this.listener = listener;
	}
	/**
	 * Any negative value, such as -1, clears the selection since no position matches.
	 */
	public void notifyDataSetChanged(int payIndex) {
		this.payIndex = payIndex;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_ticket, null);
			holder.title = (TextView) convertView.findViewById(R.id.ticketTextView);
			holder.payBtn = (ImageButton) convertView.findViewById(R.id.payBtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TicketEntity ticket = this.getData(position);
		// COMM_NAME "X" with NUMBER "3" reads "X洗车券3张", that is 3 car-wash tickets for X.
		holder.title.setText(ticket.getCOMM_NAME()+"洗车券"+ticket.getNUMBER()+"张");
		holder.payBtn.setTag(position);
		// Both images are set on each bind so a recycled row never keeps a stale check.
		if (payIndex == position) {
			holder.payBtn.setImageResource(R.drawable.check_box_sel);
		} else {
			holder.payBtn.setImageResource(R.drawable.check_box_normal);
		}
		holder.payBtn.setOnClickListener(listener);
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
		ImageButton payBtn;
	}
}
