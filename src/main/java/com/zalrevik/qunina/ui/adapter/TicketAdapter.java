/*
 * Binds each wash ticket to a row that shows how it was obtained, how long it is valid, its unit
 * price, its total count and its remaining count. The TYPE code picks both the label and whether
 * the price views show. "1" keeps them visible with the default validity text, while "2" and "3"
 * hide them and take the validity from the ticket's LIMIT. Views are cached in a ViewHolder set as
 * the row tag, so only a newly inflated row pays for the findViewById calls.
 */
package com.zalrevik.qunina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.model.myticket.MyTicketEntity;

import java.util.List;

public class TicketAdapter extends ArrayListAdapter<MyTicketEntity> {
	private ViewHolder holder;
	private Context context;
	public TicketAdapter(List<MyTicketEntity> dataList, Context context) {
		super(dataList);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket, null);
			holder.desTextView = (TextView) convertView.findViewById(R.id.desTextView);
			holder.limitTextView = (TextView) convertView.findViewById(R.id.limitTextView);
			holder.siglePriceText = (TextView) convertView.findViewById(R.id.siglePriceText);
			holder.siglePrice = (TextView) convertView.findViewById(R.id.siglePrice);
			holder.numberLable = (TextView) convertView.findViewById(R.id.numberLable);
			holder.numberText = (TextView) convertView.findViewById(R.id.numberText);
			holder.lastNuber = (TextView) convertView.findViewById(R.id.lastNuber);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyTicketEntity ticket = getData(position);
		// These defaults apply when TYPE matches no branch. For example, TYPE "3" with LIMIT "30天"
		// gives "兑换洗车券" and "有效期：30天".
		String type = "购买";
		String limit = "长期有效";
		if ("1".equals(ticket.getTYPE())) {
			type = "购买";
			// Each branch sets the visibility of both price views, because a recycled row may
			// arrive with them hidden by an earlier type "2" or "3" ticket.
			holder.siglePriceText.setVisibility(View.VISIBLE);
			holder.siglePrice.setVisibility(View.VISIBLE);
		}else if ("2".equals(ticket.getTYPE())) {
			type = "赠送";
			limit = ticket.getLIMIT();
			holder.siglePriceText.setVisibility(View.GONE);
			holder.siglePrice.setVisibility(View.GONE);
		}else if ("3".equals(ticket.getTYPE())) {
			type = "兑换";
			limit = ticket.getLIMIT();
			holder.siglePriceText.setVisibility(View.GONE);
			holder.siglePrice.setVisibility(View.GONE);
		}
		holder.desTextView.setText(type+"洗车券");
		holder.limitTextView.setText("有效期："+limit);
		holder.siglePrice.setText(ticket.getPRICE()+"元");
		holder.numberText.setText(ticket.getTOTAL_NUMBER()+"张");
		holder.lastNuber.setText("剩余："+ticket.getNUMBER()+"张");
		return convertView;
	}
	
	private static class ViewHolder {
		TextView desTextView;
		TextView limitTextView;
		TextView siglePrice;
		TextView siglePriceText;
		TextView numberLable;
		TextView numberText;
		TextView lastNuber;
	}
}
