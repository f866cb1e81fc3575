/*
 * Lists insurance query records, one row each with labeled company, car number and remark, the
 * query date, and an image visible only when IS_HAVE is "1". Rows reuse a ViewHolder stored in the
 * view's tag, and every field is rewritten on each bind so recycled rows show current data.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.insurance.InsuranceItemEntity;

import java.util.List;

public class InsuranceListAdapter extends ArrayListAdapter<InsuranceItemEntity> {
	private ViewHolder holder;
	private Context context;
	public InsuranceListAdapter(Context context, List<InsuranceItemEntity> dataList) {
		super(dataList);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_insurance, null);
			holder.company = (TextView) convertView.findViewById(R.id.insuranceCompanyTextView);
			holder.carNo = (TextView) convertView.findViewById(R.id.insurancCarNoTextView);
			holder.remark = (TextView) convertView.findViewById(R.id.insuranceRemarkTextView);
			holder.time = (TextView) convertView.findViewById(R.id.insuranceTimeTextView);
			holder.imageView = (ImageView) convertView.findViewById(R.id.havaInsuranceImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InsuranceItemEntity insuranceEntity = (InsuranceItemEntity) this.getItem(position);
		// Fixed prefixes label the fields: 保险公司 (insurance company), 车牌号 (plate number), 备注
		// (remark); a null field appears as the text "null".
		holder.company.setText("保险公司："+insuranceEntity.getCOMPANY_NAME());
		holder.carNo.setText("车牌号："+insuranceEntity.getCAR_NO());
		holder.remark.setText("备注："+insuranceEntity.getREMARK());
		// SEARCH_DATE is shown as given, with no label.
		holder.time.setText(insuranceEntity.getSEARCH_DATE());
		// Any IS_HAVE other than "1" hides the image with GONE so it takes no space; both branches
		// run on every bind, resetting recycled rows.
		if ("1".equals(insuranceEntity.getIS_HAVE())) {
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;
	}
	private static class ViewHolder {
		TextView company;
		ImageView imageView;
		TextView carNo;
		TextView remark;
		TextView time;
	}
}
