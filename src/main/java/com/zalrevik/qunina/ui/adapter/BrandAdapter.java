/*
 * Lists car names with section title rows mixed in, using two row layouts chosen by each entity's
 * TYPE. getItemViewType parses TYPE into 0 for a title row or 1 for a name row, and getView
 * inflates or recycles the matching layout and fills it with CAR_NAME. getPositionForSection lets
 * a caller go from a section name to its title row.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.brand.BrandListEntity;

import java.util.List;

public class BrandAdapter extends ArrayListAdapter<BrandListEntity> {
	private ViewHolder1 holder1;
	private ViewHolder2 holder2;
	private Context context;
	final int TYPE_1 = 0;
    final int TYPE_2 = 1;
	public BrandAdapter(Context context, List<BrandListEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
    public int getItemViewType(int position) {
		BrandListEntity entity = this.getData(position);
		return Integer.parseInt(entity.getTYPE());
    }
    @Override
    public int getViewTypeCount() {
    	return 2;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is computed first so a recycled view, which the list hands back only for the
		// same type, has its tag cast to the matching holder.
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
		BrandListEntity brandEntity = (BrandListEntity) this.getItem(position);
		if (type==TYPE_1) {
			holder1.title.setText(brandEntity.getCAR_NAME());
		} else {
			holder2.city.setText(brandEntity.getCAR_NAME());
		}
		return convertView;
	}
	/**
	 * Returns the index of the first TYPE "0" row whose CAR_NAME equals section, or -1 if none
	 * does; rows [title "A", name, title "B"] with section "B" give 2. section must not be null.
	 */
	public int getPositionForSection(String section) {
		int position = -1;
		for (int i=0; i<dataList.size(); i++) {
			BrandListEntity entity = dataList.get(i);
			if (("0").equals(entity.getTYPE())) {
				if (section.equals(entity.getCAR_NAME())) {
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
