package com.zalrevik.qunina.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * One saved contact number per row, shown as CityAdapter shows one text.
 */
public class ContactListAdapter extends CityAdapter {
	public ContactListAdapter(Context context, List<String> dataList) {
		super(context, dataList);
	}
}
