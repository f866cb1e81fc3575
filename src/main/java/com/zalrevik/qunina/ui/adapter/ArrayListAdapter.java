/*
 * Base adapter over a List. getCount, getItem and getItemId are defined here, and subclasses
 * supply only getView.
 */
package com.zalrevik.qunina.ui.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list; notifyDataSetChanged(List) replaces the list and redraws.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
	protected List<T> dataList;
	public ArrayListAdapter(List<T> dataList) {
		this.dataList = dataList;
	}
	public T getData(int position) {
		return dataList.get(position);
	}
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so a list view shows nothing instead of failing.
		return dataList == null ? 0 : dataList.size();
	}
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it changes whenever the list is reordered.
		return position;
	}
	public void notifyDataSetChanged(List<T> dataList) {
		// The new list replaces the old one rather than being merged into it, and the redraw
		// follows at once.
		this.dataList = dataList;
		this.notifyDataSetChanged();
	}
}
