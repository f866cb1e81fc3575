/*
 * Shows insurance detail as collapsible sections, each title row followed by one content row. The
 * map passed in holds a flag per title, and a flag of "0" expands that section, showing its
 * content and the right_botton icon. Title rows pass their clickable area to the caller's listener
 * with the title as tag. Row kind depends only on position parity.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.insurance.InsuranceDetailItemEntity;

import java.util.HashMap;
import java.util.List;

public class InsuranceDetailAdapter extends ArrayListAdapter<InsuranceDetailItemEntity> {
	private Context context;
	private View.OnClickListener listener;
	/**
	 * Flag per TITLE: "0" means expanded; any other value or a missing entry means collapsed.
	 */
	private HashMap<String, String> map;
	public InsuranceDetailAdapter(Context context, List<InsuranceDetailItemEntity> dataList,
			View.OnClickListener listener, HashMap<String, String> map) {
		super(dataList);
		this.context = context;
		this.listener = listener;
		this.map = map;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		Holder1 holder1 = null;
		Holder2 holder2 = null;
		if (convertView==null) {
            if (type==0) {
                holder1 = new Holder1();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_detail_title, null);
                holder1.textView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder1.hideLayout = (RelativeLayout) convertView.findViewById(R.id.hideButton);
                holder1.rightIcon = (ImageView) convertView.findViewById(R.id.rightIconImageView);
                // The listener is attached once at inflation; a recycled title row keeps it, and
                // only its tag changes on each bind.
                holder1.hideLayout.setOnClickListener(listener);
                convertView.setTag(holder1);
            } else {
                holder2 = new Holder2();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_detail_content, null);
                holder2.textView = (TextView) convertView.findViewById(R.id.contentTextView);
                convertView.setTag(holder2);
            }
		} else {
			if (type==0) {
				holder1 = (Holder1) convertView.getTag();
			} else {
				holder2 = (Holder2) convertView.getTag();
			}
		}
        InsuranceDetailItemEntity entity = this.getData(position);
        if (type==0) {
            holder1.textView.setText(entity.getTITLE());
            // The tag carries the title so the listener can identify the clicked section.
            holder1.hideLayout.setTag(entity.getTITLE());
            String flag = map.get(entity.getTITLE());
            if (("0").equals(flag)) {
            	holder1.rightIcon.setImageResource(R.drawable.right_botton);
            } else {
            	holder1.rightIcon.setImageResource(R.drawable.right_right);
            }
        } else {
        	// Content rows look up the flag by their own TITLE, so each content entity must carry
        	// the same TITLE as the title row above it.
        	String flag = map.get(entity.getTITLE());
        	if (("0").equals(flag)) {
        		holder2.textView.setVisibility(View.VISIBLE);
        		holder2.textView.setText(entity.getCONTENT());
        	} else {
        		// Collapsed content is GONE rather than INVISIBLE, so it takes no space; the text
        		// is still set.
        		holder2.textView.setVisibility(View.GONE);
        		holder2.textView.setText(entity.getCONTENT());
        	}
        }
		return convertView;
	}
    // Rows alternate: title at even positions, content at odd positions
    public int getItemViewType(int position) {
    	// dataList must therefore hold title, content pairs in order; index 4 is a title and index
    	// 5 its content.
    	if (position%2==0) {
            return 0;
        } else {
            return 1;
        }
    }
    public int getViewTypeCount() {
        return 2;
    }
	private static class Holder1 {
		TextView textView;
		RelativeLayout hideLayout;
		ImageView rightIcon;
	}
    private static class Holder2 {
    	TextView textView;
    }
}
