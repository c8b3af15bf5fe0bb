/*
 * Sends a trade query built from the numbers 112 and 731 with no parameters added. It leaves
 * parsing and display of the reply to the base list activity.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class CreditTreatyActivity extends AbstractTradeListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId="1-21-9-5-3";
		funcId = 731;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		// The second constructor argument is the same value assigned to funcId at setup, and
		// nothing is added to the query before it is sent.
		TradeQuery tq=new TradeQuery(112,731);
		TradeRequestAPI.sendJYrequest(tq, mHandler,true);
		return true;
	}
}
