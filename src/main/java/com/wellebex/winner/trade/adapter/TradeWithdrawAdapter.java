/*
 * Labels each row's action button "撤单", hiding it when the row's cancel_flag or withdraw_flag is
 * "0".
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.text.TextUtils;

public class TradeWithdrawAdapter extends TradeOptionAdapter {

	public TradeWithdrawAdapter(Context context) {
		super(context);
	}

	@Override
	protected CharSequence getOptionText(int position) {
		// Uses the list position directly as the query row and moves the shared cursor.
		mTradeQuery.setIndex(position);
		String flag = mTradeQuery.getInfoByParam("cancel_flag");
		if (!TextUtils.isEmpty(flag) && "0".equals(flag)) {
			return null;
		}
		flag = mTradeQuery.getInfoByParam("withdraw_flag");
		if (!TextUtils.isEmpty(flag) && "0".equals(flag)) {
			return null;
		}
		return "撤单";
	}

}
