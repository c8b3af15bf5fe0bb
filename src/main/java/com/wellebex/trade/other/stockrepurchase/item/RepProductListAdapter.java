/*
 * Backs a list view with the rows of a TablePacket, showing each row's kind name and its interest
 * ratio followed by a percent sign. The packet is passed in through setList and acts as a shared
 * cursor. getItem and getView both move its index to the requested position, so the object
 * returned by getItem reflects whichever row was positioned last.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.trade.other.R;

/**
 * 回购产品列表界面
 * 
 * 
 */

public class RepProductListAdapter extends BaseAdapter {

	protected Context mContext;
	/**
	 * Row source, null until setList is called, which makes the list empty. Its current index is
	 * moved by getItem and by getView.
	 */
	protected TablePacket mTradeQuery;

	public RepProductListAdapter(Context context) {
		this.mContext = context;
	}

	// ------ Interface Adapter --------------------------------------------
	@Override
	public int getCount() {
		return (mTradeQuery == null) ? 0 : mTradeQuery.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		if (mTradeQuery == null) {
			return null;
		} else {
			// Returns the packet itself with its cursor moved, so a later getView or getItem call
			// repositions the same object the caller holds.
			mTradeQuery.setIndex(position);
			return mTradeQuery;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.repurchase_product_list_item, null);
		}
		
		TextView nametTextView = (TextView) convertView.findViewById(R.id.name);
		TextView rateTextView = (TextView) convertView.findViewById(R.id.rate);

		// The row is selected before any field is read, because getInfoByParam reads from the
		// packet's current index.
		mTradeQuery.setIndex(position);
		nametTextView.setText(mTradeQuery.getInfoByParam("srp_kind_name"));
		// The raw ratio string gets a percent sign appended, e.g. "3.5" becomes "3.5%". Bold is
		// applied through the paint on every bind, including recycled views.
		rateTextView.setText(mTradeQuery.getInfoByParam("srp_interest_ratio") + "%");
		rateTextView.getPaint().setFakeBoldText(true);
		return convertView; 
	}

	/**
	 * The list does not refresh from this call alone; the caller must notify the adapter.
	 */
	public void setList(TablePacket response) {
		mTradeQuery = response;
	}

	
}
