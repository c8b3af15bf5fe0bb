/*
 * Lists credit contracts through the list base class. loadData shows the progress dialog and sends
 * the contract query with mHandler as its receiver. funcId 730, the empty-list toast text and the
 * title key are set for the base list to use.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 融资融券信用合同
 */

public class CreditCompactActivity extends AbstractTradeListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// These fields are set after super.onWellebexInitPage() returns, so they must stay below
		// that call.
		funcId = 730;
		mTosatMessage = "没有信用合同！";
		mTitleResId = "1-21-9-5-2";
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		TradeRequestAPI.queryxyht(mHandler);
		return true;
	}

}
