/*
 * Renders WarehouseReceiptItem rows with a checkbox, code, name, formatted date and balance, and
 * manages which items are selected. Tapping a row's select area toggles that item and redraws its
 * icon in place. Each item's select listener is rebound on every bind, so whenever an item fires
 * it the adapter recomputes whether all items are selected and passes the answer to
 * OnSelectAllListener. selectAll and selectNull set every item at once and redraw the list.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.OnSelectAllListener;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.WarehouseReceiptOnSelectListener;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.WarehouseReceiptItem;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.List;

public class WarehouseReceiptAdapter extends BaseAdapter {

	private List<WarehouseReceiptItem> list;
	private OnSelectAllListener onSelectAllListener;
	
	public void setList(List<WarehouseReceiptItem> list){
		// A null or empty input first clears the list currently held, then the field takes the new
		// value, which may be null; getCount treats null as 0.
		if(list == null || list.isEmpty()){
			if(this.list != null)
				this.list.clear();
		}
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across setList calls.
		return position ;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final Context context = parent.getContext();
		// Row views are inflated once and their children cached in a ViewHolder tag, so recycled
		// rows skip findViewById.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.warehouse_receipt_item, parent, false);
			viewHolder.selectLayout = (LinearLayout) convertView.findViewById(R.id.select_ll);
			viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.select) ;
			viewHolder.stockCode = (TextView) convertView.findViewById(R.id.stock_code);
			viewHolder.stockName = (TextView) convertView.findViewById(R.id.stock_name);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.balance = (TextView) convertView.findViewById(R.id.banlance);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final WarehouseReceiptItem item = (WarehouseReceiptItem) getItem(position);
		
		// Reattached on every bind because a recycled row may have shown another item; the
		// listener captures this position's item and holder.
		viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon is updated directly rather than through notifyDataSetChanged, so only
				// this row redraws.
				item.toggleSelected();
				if(item.isSelected()){
					viewHolder.selectIcon.setBackground(context.getResources().getDrawable(R.drawable.checkbox_checked));
				}else {
					viewHolder.selectIcon.setBackground(context.getResources().getDrawable(R.drawable.checkbox_unchecked));
				}
			}
		});
		
		// Replacing the listener on each bind ties the item's change notifications to this
		// adapter's current list when computing isSelectAll.
		item.setOnSelectListener(new WarehouseReceiptOnSelectListener() {
			@Override
			public void onSelect(boolean isSelect) {
				if(onSelectAllListener != null){
					onSelectAllListener.onSelectAll(isSelectAll());
				}
			}
		});
		
		// Items that cannot be checked hide the icon entirely (GONE), so no space is left for it.
		if(item.isCheckable()){
			viewHolder.selectIcon.setVisibility(View.VISIBLE);
			if(item.isSelected()){
 				viewHolder.selectIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_checked));
			}else {
				viewHolder.selectIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_unchecked));
			}
		}else{
			viewHolder.selectIcon.setVisibility(View.GONE);
		}
		
		viewHolder.stockCode.setText(item.getStockCode());
		viewHolder.stockName.setText(item.getStockName());
		viewHolder.date.setText(TradeTools.changeDateStyle(item.getBackDate()));
		viewHolder.balance.setText(item.getDebitBalance());
		return convertView;
	}
	
	/**
	 * True only for a non-empty list whose items are all selected; null or empty gives false.
	 * Example: three items with two selected returns false at the first unselected one.
	 */
	private boolean isSelectAll(){
		if(list != null && !list.isEmpty()){
			for(WarehouseReceiptItem it : list){
				if(!it.isSelected()){
					return false;
				}
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Clears every item's selection with a single redraw at the end; a null or empty list skips
	 * the redraw.
	 */
	public void selectNull(){
		if(list != null && !list.isEmpty()){
			for(WarehouseReceiptItem it : list){
				it.setSelected(false);
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Counterpart of selectNull that selects every item, again with one redraw and none for a null
	 * or empty list.
	 */
	public void selectAll(){
		if(list != null && !list.isEmpty()){
			for(WarehouseReceiptItem it : list){
				it.setSelected(true);
			}
			notifyDataSetChanged();
		}
	}

	public void setOnSelectAllListener(OnSelectAllListener onSelectAllListener) {
		this.onSelectAllListener = onSelectAllListener;
	}

	private final static class ViewHolder {
		private LinearLayout selectLayout;
		private ImageView selectIcon ;
		private TextView stockCode ;
		private TextView stockName ;
		private TextView date ;
		private TextView balance ;
	}
}
