/*
 * Sends a margin stock account query with no parameters set. It overrides no reply handler, so the
 * base list activity parses the reply and shows it.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class CreditStockHolderQueryActivity extends AbstractTradeListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId="1-21-9-5-12";
		funcId=407;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		// The query is sent as its constructor leaves it, with no stock code, date or page index
		// added.
		MarginStockAccountQuery tq=new MarginStockAccountQuery();
		TradeRequestAPI.sendJYrequest(tq, mHandler, true);
		return true;
	}
	
}
