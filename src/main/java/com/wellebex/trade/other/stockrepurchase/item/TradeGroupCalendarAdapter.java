/*
 * Shows grouped query rows in a calendar layout. Group headers are drawn by the parent grouping
 * adapter. Each item row shows its reason and out_balance, read from the query row that
 * transPosition maps the list position to. Group titles use an estimated-expiry label instead of
 * the parent's.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.trade.other.R;

public class TradeGroupCalendarAdapter extends TradeGroupNameListAdapter {

	public TradeGroupCalendarAdapter(Context context, String type) {
		super(context, type);
	}
	
	@Override
	protected String getGroupName() {
		return "预估到期日";
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(transPosition(position) == -1) {
			view =  super.getView(position, convertView, parent);
		} else {
			view = View.inflate(mContext,
			        R.layout.repurchase_calendar_list_item, null);
			fillData(position, view);
		}
		return view;
	}
	
	@Override
	protected void fillData(int position, View view) {
		if(transPosition(position) == -1) {
			super.fillData(position, view);
		} else {
			// Only slots 0 and 2 hold views; the other slots stay null and are never read.
			TextView[] textViews = new TextView[]{
					(TextView) view.findViewById(R.id.tv0),null,(TextView) view.findViewById(R.id.tv2)
					,null,null,null};
			if (null != mTradeQuery) {
				mTradeQuery.setIndex(transPosition(position));
				textViews[2].setText(mTradeQuery.getInfoByParam("out_balance"));
				textViews[0].setText(mTradeQuery.getInfoByParam("reason"));
			}
		}
	}
}
