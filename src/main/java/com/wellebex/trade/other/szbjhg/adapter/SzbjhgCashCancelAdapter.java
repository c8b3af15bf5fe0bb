/*
 * Gives each row of a trade list an option label: a row whose occur_balance is exactly "0" or
 * "0.00" gets none (null), and every other row, including one with an empty value, gets "撤单".
 */
package com.wellebex.trade.other.szbjhg.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.winner.trade.adapter.TradeOptionAdapter;

public class SzbjhgCashCancelAdapter extends TradeOptionAdapter {
	public SzbjhgCashCancelAdapter(Context context) {
		super(context);		
	}
	
	@Override
	protected CharSequence getOptionText(int index) {
		// The shared query cursor must be moved to this row before any field is read from it.
		mTradeQuery.setIndex(index);
		String o = mTradeQuery.getInfoByParam("occur_balance");
		if(!TextUtils.isEmpty(o)) {
			if ("0.00".equals(o) || "0".equals(o)) {
				return null;
			} 
		}
		return "撤单";
	}	
}
