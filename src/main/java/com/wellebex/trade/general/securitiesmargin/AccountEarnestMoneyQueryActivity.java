/*
 * Lists the customer's deposit and margin funds. Initialization sets function 705 and a title key.
 * loadData shows a progress dialog and sends a TradeQuery for money type 0. handleMessageData
 * parses the reply buffer and either builds a list adapter from it or, when no rows come back,
 * clears the list and shows a toast.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ItemUtils;

/**
 * 客户定金/保证金查询
 * @funcID 705
 *
 */
public class AccountEarnestMoneyQueryActivity extends AbstractTradeListActivity{

	@Override
	protected void onSetContentView(Context context, ViewGroup contentView) {
		 View.inflate(context, R.layout.winner_detail_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		this.funcId = 705;
		this.mTitleResId = "1-21-9-5-7";
	}
	
	@Override
	protected boolean loadData() {
		showProgressDialog();
		TradeQuery tq = new TradeQuery(112, 705);
		tq.setInfoByParam("money_type", Integer.toString(0));
		TradeRequestAPI.sendJYrequest(tq, mHandler, true, "02");
		return true;
	}
	
	@Override
	protected void handleMessageData(byte[] buffer, int index) {
		TradeQuery tq = new TradeQuery(buffer);
		tq.setFunctionId(index);
		// A reply with no answer data object leaves the current list as it was; only an answer
		// with zero rows clears the list and shows the toast.
		if (tq.getAnsDataObj() != null) {
			if (tq.getRowCount() <= 0) {
				setListAdapter(null);
				Tools.showToast(mTosatMessage);
			} else {
				// The query cursor is set to row index 1 before the query is handed to the adapter
				// builder.
				tq.setIndex(1);
				setListAdapter(ItemUtils.packAdapterByTQ(getApplicationContext(), tq));
			}
		}
	}
}
