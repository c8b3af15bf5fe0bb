/*
 * Backs a list view with StockHoldingItem rows, using the same copy-then-notify setList and
 * tag-cached holder as the fund adapter. getView binds eight text views. Price, cost and latest
 * price go through two-decimal formatting, while position and available are shown raw. The
 * rise-down amount and the percentage share one color, chosen by the sign of the rise-down string.
 */
package com.wellebex.winner.trade.biz.myaccount.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public class GuoShenStockAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<StockHoldingItem> mlist;
	
	public GuoShenStockAdapter(Context context) {
		this.mContext = context;
		mlist = new ArrayList<StockHoldingItem>();
	}

	/**
	 * Copies the given items into the adapter's own list and notifies observers so the list
	 * redraws.
	 */
	public void setList(List<StockHoldingItem> list) {
		if(mlist!=null) {
			mlist.clear();
			mlist.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mlist == null ? 0 : mlist.size();
	}

	@Override
	public Object getItem(int pos) {
		return mlist == null ? null : mlist.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return mlist == null ? 0 : pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		StockViewHolder viewHolder = null;

		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// attached as the tag; otherwise the holder comes back from the tag, avoiding repeated
		// findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_account_stock_list, null);
			viewHolder = new StockViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (StockViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(mlist.get(pos).getName());
		viewHolder.price.setText(Tools.formatDouble(2, mlist.get(pos).getPrice()));
		
		// For a negative amount the minus sign is cut off, the magnitude is formatted and the sign
		// is put back, so "-3.5" becomes "-" plus the formatted "3.5". Other amounts are shown
		// exactly as given.
		if(mlist.get(pos).getRiseDown().startsWith("-")) {
			viewHolder.riseDown.setTextColor(mContext.getResources().getColor(R.color.stock_account_stock_green_color));
			viewHolder.percent.setTextColor(mContext.getResources().getColor(R.color.stock_account_stock_green_color));
			
			int len = mlist.get(pos).getRiseDown().length();
			String riseDown = TradeTools.formatBalance(mlist.get(pos).getRiseDown().substring(1, len));
			viewHolder.riseDown.setText("-"+riseDown);
		}else {
			viewHolder.riseDown.setTextColor(mContext.getResources().getColor(R.color.stock_account_stock_red_color));
			viewHolder.percent.setTextColor(mContext.getResources().getColor(R.color.stock_account_stock_red_color));
			
			viewHolder.riseDown.setText(mlist.get(pos).getRiseDown());
		}
		
		// The percent field holds the bare number; the percent sign is appended here.
		viewHolder.percent.setText(mlist.get(pos).getPercent()+"%");
		
		viewHolder.position.setText(mlist.get(pos).getPosition());
		viewHolder.available.setText(mlist.get(pos).getAvailable());
		viewHolder.cost.setText(Tools.formatDouble(2, mlist.get(pos).getCost()));
		viewHolder.latestPrice.setText(Tools.formatDouble(2, mlist.get(pos).getLatestPrice()));
		
		return convertView;
	}

	private static final class StockViewHolder {
		TextView name;
		TextView price;
		TextView riseDown;
		TextView percent;
		TextView position;
		TextView available;
		TextView cost;
		TextView latestPrice;
		
		public StockViewHolder(View convertView) {
			name = (TextView) convertView.findViewById(R.id.name);
			price = (TextView) convertView.findViewById(R.id.price);
			
			riseDown = (TextView) convertView.findViewById(R.id.rise_down);
			percent = (TextView) convertView.findViewById(R.id.percent);
			
			position = (TextView) convertView.findViewById(R.id.chicang);
			available = (TextView) convertView.findViewById(R.id.keyong);
			cost = (TextView) convertView.findViewById(R.id.chengben);
			latestPrice = (TextView) convertView.findViewById(R.id.xianjia);
		}
	}
}
