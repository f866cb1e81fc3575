/*
 * Notice list adapter. Each row shows a NoticeItemEntity's title, description and time from the
 * adapter_notice layout, with views cached in a ViewHolder.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.notice.NoticeItemEntity;

import java.util.List;

/**
 * One row per community notice: title, summary and time.
 */
public class NoticeListAdapter extends ArrayListAdapter<NoticeItemEntity> {
	private ViewHolder holder;
	private Context context;
	public NoticeListAdapter(Context context, List<NoticeItemEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and has its three text views looked up; recycled rows get
		// them back from the tag.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_notice, null);
			holder.title = (TextView) convertView.findViewById(R.id.titleTextView);
			holder.content = (TextView) convertView.findViewById(R.id.contentTextView);
			holder.time = (TextView) convertView.findViewById(R.id.timeTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three texts are rewritten for each position, so recycled rows show only the current
		// notice.
		NoticeItemEntity noticeEntity = this.getData(position);
		holder.title.setText(noticeEntity.getNOTICE_TITLE());
		holder.content.setText(noticeEntity.getNOTICE_DES());
		holder.time.setText(noticeEntity.getNOTICE_TIME());
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
		TextView content;
		TextView time;
	}
}
