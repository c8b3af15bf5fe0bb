/*
 * Shows ReceiptTextHolder entries as three-column rows of label, value and hint, reusing recycled
 * rows through a cached ViewHolder.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.ReceiptTextHolder;

import java.util.List;

public class WarehouseReceiptDialogAdapter extends BaseAdapter {
	private List<ReceiptTextHolder> list;

	public void setList(List<ReceiptTextHolder> list){
		// A null or empty input clears the held list in place and keeps the same object. When
		// nothing is held yet, the call does nothing.
		if(list == null || list.isEmpty()){
			if(this.list != null) {
				this.list.clear();
				notifyDataSetChanged();
			}
		}else {
			this.list = list;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ReceiptTextHolder getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.warehouse_receipt_dialog_item, parent, false);
			viewHolder.firstText = (TextView) convertView.findViewById(R.id.itme_1);
			viewHolder.secondText = (TextView) convertView.findViewById(R.id.itme_2);
			viewHolder.thirdText = (TextView) convertView.findViewById(R.id.itme_3);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Reads the list directly, matching getItem for the same position.
		ReceiptTextHolder receiptTextHolder = list.get(position);
		viewHolder.firstText.setText(receiptTextHolder.getLabel());
		viewHolder.secondText.setText(receiptTextHolder.getValue());
		viewHolder.thirdText.setText(receiptTextHolder.getHint());
		
		return convertView;
	}

	private final static class ViewHolder {
		private TextView firstText;
		private TextView secondText;
		private TextView thirdText;
	}
}
