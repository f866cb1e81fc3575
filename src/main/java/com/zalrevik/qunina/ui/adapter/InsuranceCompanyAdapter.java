/*
 * Lists insurance companies under section titles, with each entity's isTitle flag choosing a title
 * layout or a plain row layout. getView inflates or recycles the layout of that kind and writes
 * NAME into it; getPositionForSection finds the title row for a section name.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.insurance.InsuranceCompanyEntity;

import java.util.List;

public class InsuranceCompanyAdapter extends ArrayListAdapter<InsuranceCompanyEntity> {
	private Context context;
	public InsuranceCompanyAdapter(Context context, List<InsuranceCompanyEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		// Both holders start null and only the one matching type is filled; the later branch on
		// the same type reads only that one.
		Holder1 holder1 = null;
		Holder2 holder2 = null;
		if (convertView==null) {
            if (type==0) {
                holder1 = new Holder1();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_city_title, null);
                holder1.textView = (TextView) convertView.findViewById(R.id.cityTitleTextView);
                convertView.setTag(holder1);
            } else {
                holder2 = new Holder2();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_city, null);
                holder2.textView = (TextView) convertView.findViewById(R.id.cityTextView);
                convertView.setTag(holder2);
            }
		} else {
			if (type==0) {
				holder1 = (Holder1) convertView.getTag();
			} else {
				holder2 = (Holder2) convertView.getTag();
			}
		}
        InsuranceCompanyEntity entity = this.getData(position);
        if (type==0) {
            holder1.textView.setText(entity.getNAME());
        } else {
        	holder2.textView.setText(entity.getNAME());
        }
		return convertView;
	}
    public int getItemViewType(int position) {
    	// Title entities map to type 0 and all others to 1, the two types getViewTypeCount
    	// declares.
    	InsuranceCompanyEntity entity = this.getData(position);
        if (entity.getIsTitle()) {
            return 0;
        } else {
            return 1;
        }
    }
    public int getViewTypeCount() {
        return 2;
    }
	/**
	 * Compares section with NAME of title rows only and returns the first such index or -1, so a
	 * company row with the same NAME is skipped; section must not be null.
	 */
	public int getPositionForSection(String section) {
		int position = -1;
		for (int i=0; i<dataList.size(); i++) {
			InsuranceCompanyEntity entity = dataList.get(i);
			if (entity.getIsTitle()) {
				if (section.equals(entity.getNAME())) {
					position = i;
					break;
				}
			}
		}
		return position;
	}
	private static class Holder1 {
		TextView textView;
	}
    private static class Holder2 {
    	TextView textView;
    }
}
