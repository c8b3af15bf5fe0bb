/*
 * Backs a list view with FundFinancingItem rows. setList copies the caller's items into the
 * adapter's own list and refreshes, and getView inflates or reuses a row layout to bind the name,
 * the formatted share amount and the formatted profit-or-loss. The holder kept in each row view's
 * tag caches its three text views. The profit-or-loss color follows the sign of the raw string.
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

public class GuoShenFundFinancingAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<FundFinancingItem> mlist;
	
	public GuoShenFundFinancingAdapter(Context context) {
		this.mContext = context;
		mlist = new ArrayList<FundFinancingItem>();
	}

	/**
	 * Replaces the contents rather than keeping the caller's list, so later changes to the
	 * argument do not reach the adapter; mlist is created in the constructor and never reassigned.
	 */
	public void setList(List<FundFinancingItem> list) {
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

		FundViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_account_fund_lc_list, null);
			viewHolder = new FundViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (FundViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(mlist.get(pos).getName());
		viewHolder.fene.setText(TradeTools.formatBalance(mlist.get(pos).getFene()));
		
		// A leading minus sign selects the green color resource, anything else the red one:
		// "-12.5" is green, "12.5" and "0" are red.
		if(mlist.get(pos).getYingkui().startsWith("-")) {
			viewHolder.yingkui.setTextColor(mContext.getResources().getColor(R.color.stock_account_stock_green_color));
		}else {
			viewHolder.yingkui.setTextColor(mContext.getResources().getColor(R.color.stock_account_stock_red_color));
		}
		
		// Only non-blank values are formatted and written; for a blank value the text view is left
		// as it was.
		if(!Tools.isTrimEmpty(mlist.get(pos).getYingkui()))
		viewHolder.yingkui.setText(TradeTools.formatBalance(mlist.get(pos).getYingkui()));

		return convertView;
	}

	private static final class FundViewHolder {
		TextView name;
		TextView fene;
		TextView yingkui;
		
		public FundViewHolder(View convertView) {
			name = (TextView) convertView.findViewById(R.id.name);
			fene = (TextView) convertView.findViewById(R.id.fene);
			yingkui = (TextView) convertView.findViewById(R.id.yingkui);
		}
	}
}
