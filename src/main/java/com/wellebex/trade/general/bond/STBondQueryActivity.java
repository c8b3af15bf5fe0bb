/*
 * Lists bond query results in the shared list layout: page init sets function id 408 and a title
 * key, and loadData shows a progress dialog and sends TradeRequestAPI.queryBond with the inherited
 * handler.
 */
package com.wellebex.trade.general.bond;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class STBondQueryActivity extends AbstractTradeListActivity{
	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_stocklist_activity,
				getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId=408;
		mTitleResId="1-21-4-26-1";
	}
	
	@Override
	protected boolean loadData() {
		showProgressDialog();
		TradeRequestAPI.queryBond(mHandler);
		return true;
	}
}
