/*
 * Message list adapter. Each row shows one MessageItemEntity's content and time, read by position
 * from the inherited list.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.message.MessageItemEntity;

import java.util.List;

/**
 * One row per message: text and time.
 */
public class MessageListAdapter extends ArrayListAdapter<MessageItemEntity> {
	private ViewHolder holder;
	private Context context;
	public MessageListAdapter(Context context, List<MessageItemEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// First use inflates adapter_message and caches both text views in a ViewHolder stored as
		// the tag; later calls reuse it.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message, null);
			holder.content = (TextView) convertView.findViewById(R.id.contentTextview);
			holder.time = (TextView) convertView.findViewById(R.id.timeTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageItemEntity messageEntity = this.getData(position);
		// Both fields are written on every call, so a recycled row never keeps text from an
		// earlier message.
		holder.content.setText(messageEntity.getMSG_CONTENT());
		holder.time.setText(messageEntity.getMSG_TIME());
		return convertView;
	}
	private static class ViewHolder {
		TextView content;
		TextView time;
	}
}
