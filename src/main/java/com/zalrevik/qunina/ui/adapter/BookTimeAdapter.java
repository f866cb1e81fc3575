/*
 * Shows bookable time slots in a grid under two sticky headers, morning then afternoon, coloring
 * each slot by availability and selection. A caller replaces the slot list and per-header counts
 * through the three-argument notifyDataSetChanged, and marks the chosen slot through the
 * one-argument form; both trigger a redraw. getView compares each slot with the stored selection,
 * while getCountForHeader tells the grid how many slots sit under each header.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.booktime.BookTimeEntity;
import com.zalrevik.qunina.ui.view.gridview.StickyGridHeadersBaseAdapter;
import com.zalrevik.qunina.utils.ValueUtil;

import java.util.List;

public class BookTimeAdapter extends ArrayListAdapter<BookTimeEntity> implements StickyGridHeadersBaseAdapter {
	private ViewHolder holder;
	private Context context;
	/**
	 * Chosen slot; it is highlighted only when its TYPE equals this adapter's type and its
	 * TIME_NAME equals the row's TIME_NAME.
	 */
	private BookTimeEntity selEntity;
	/**
	 * Slot counts under header 0 (上午, morning) and header 1 (下午, afternoon), set together with the
	 * list.
	 */
	private int moCount;
	private int afCount;
	private String type;
	public BookTimeAdapter(List<BookTimeEntity> dataList, Context context, String type) {
		super(dataList);
		this.context = context;
		this.type = type;
	}
	public void notifyDataSetChanged(BookTimeEntity selEntity) {
		this.selEntity = selEntity;
		this.notifyDataSetChanged();
	}
	/**
	 * The two counts should match how the new list splits between the headers, since
	 * getCountForHeader reports them exactly as given.
	 */
	public void notifyDataSetChanged(List<BookTimeEntity> dataList, int moCount, 
			int afCount) {
		this.dataList = dataList;
		this.moCount = moCount;
		this.afCount = afCount;
		this.notifyDataSetChanged();
	}
	public int getCount() {
		return dataList.size();
	}
	public Object getItem(int paramInt) {
		return null;
	}
	public long getItemId(int paramInt) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.book_time_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.timeItemTextView);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.checkImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BookTimeEntity entity = dataList.get(position);
		// COUNT must parse as an integer; a slot whose count is 0 or less is drawn gray with no
		// check mark whatever the selection, so COUNT "0" gives gray.
		if (Integer.parseInt(entity.getCOUNT()) > 0) {
			// Available slots stay green unless this is the selected slot of this adapter's type,
			// which turns blue with the check mark shown.
			if (ValueUtil.isNotEmpty(selEntity) && selEntity.getTYPE().equals(type)) {
				if (selEntity.getTIME_NAME().equals(entity.getTIME_NAME())) {
					holder.titleView.setBackgroundResource(R.drawable.text_item_blue_style);
					holder.checkImage.setVisibility(View.VISIBLE);
				} else {
					holder.titleView.setBackgroundResource(R.drawable.text_item_green_style);
					holder.checkImage.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.titleView.setBackgroundResource(R.drawable.text_item_green_style);
				holder.checkImage.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.titleView.setBackgroundResource(R.drawable.text_item_gray_style);
			holder.checkImage.setVisibility(View.INVISIBLE);
		}
		holder.titleView.setText(entity.getTIME_NAME());
		return convertView;
	}
	public int getCountForHeader(int header) {
		// Any header index other than 0 reports afCount.
		if (header==0) {
			return moCount;
		} else {
			return afCount;
		}
	}
	public int getNumHeaders() {
		return 2;
	}
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.header_view, null);
		TextView headTextView = (TextView) view.findViewById(R.id.headTextView);
		if (position==0) {
			headTextView.setText("上午");
		} else {
			headTextView.setText("下午");
		}
		return view;
	}
	private static class ViewHolder {
		TextView titleView;
		ImageView checkImage;
	}
}
