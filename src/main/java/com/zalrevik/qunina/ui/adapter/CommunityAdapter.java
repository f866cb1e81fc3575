/*
 * Shows communities grouped under letter headings, mixing heading rows and community rows in one
 * list. Each entity's TYPE picks the row kind: "0" rows show COMM_LETTER in the title layout, "1"
 * rows show COMM_NAME in the city layout. getPositionForSection maps a letter to the heading row
 * that starts its group.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.community.CommunityEntity;

import java.util.List;

public class CommunityAdapter extends ArrayListAdapter<CommunityEntity> {
	private ViewHolder1 holder1;
	private ViewHolder2 holder2;
	private Context context;
	final int TYPE_1 = 0;
    final int TYPE_2 = 1;
	public CommunityAdapter(Context context, List<CommunityEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
    public int getItemViewType(int position) {
		CommunityEntity entity = this.getData(position);
		return Integer.parseInt(entity.getTYPE());
    }
    @Override
    public int getViewTypeCount() {
    	return 2;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is read before recycling so the reused view's tag is cast to the holder of the
		// same layout; the list only recycles views of the same type.
		int type = this.getItemViewType(position);
		if (convertView==null) {
			if (type==TYPE_1) {
				holder1 = new ViewHolder1();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_title, null);
				holder1.title = (TextView) convertView.findViewById(R.id.titleTextView);
				convertView.setTag(holder1);
			} else {
				holder2 = new ViewHolder2();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_city, null);
				holder2.city = (TextView) convertView.findViewById(R.id.cityTextView);
				convertView.setTag(holder2);
			}
		} else {
			if (type==TYPE_1) {
				holder1 = (ViewHolder1) convertView.getTag();
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
		}
		CommunityEntity communityEntity = (CommunityEntity) this.getItem(position);
		// Heading rows display the letter and community rows the name, both read from the same
		// entity class.
		if (type==TYPE_1) {
			holder1.title.setText(communityEntity.getCOMM_LETTER());
		} else {
			holder2.city.setText(communityEntity.getCOMM_NAME());
		}
		return convertView;
	}
	/**
	 * Scans only TYPE "0" rows, comparing section with COMM_LETTER. The first match wins, and -1
	 * means none. section must not be null.
	 */
	public int getPositionForSection(String section) {
		// For rows [heading "A", name, heading "B", name], section "B" returns 2.
		int position = -1;
		for (int i=0; i<dataList.size(); i++) {
			CommunityEntity entity = dataList.get(i);
			if (("0").equals(entity.getTYPE())) {
				if (section.equals(entity.getCOMM_LETTER())) {
					position = i;
					break;
				}
			}
		}
		return position;
	}
	private static class ViewHolder1 {
		TextView title;
	}
	private static class ViewHolder2 {
		TextView city;
	}
}
