/*
 * Shows a paged list of the client's credit target securities. Initialization sets function 727
 * and a title key. Each loadData shows a progress dialog, builds a MarginSloTypeQuery, stamps the
 * current page onto it and sends it; no reply handler is overridden here.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloTypeQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 客户信用标的证券查询
 * 
 *@funcID 727
 */
public class ClientCreditStocksObjectActivity extends TradePagingListActivity {
	
	@Override
	protected void onSetContentView(Context context, ViewGroup contentView) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		this.mTitleResId = "1-21-9-3-8";
		this.funcId = 727;
	}
	
	@Override
	protected boolean loadData() {
		showProgressDialog();
		MarginSloTypeQuery tq = new MarginSloTypeQuery();
		// The page position is applied before sending, so each load asks for the page the list is
		// currently on.
		this.setPageIndex(tq);
		TradeRequestAPI.sendJYrequest(tq, mHandler, true);
		return true;
	}
	
}
