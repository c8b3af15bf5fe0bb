/*
 * A paged list screen for convention refinance entrusts. Each load shows a progress dialog, builds
 * an entrust query, stamps it with the current page index and sends it through the trade request
 * API. The reply goes to the base class handler.
 */
package com.wellebex.trade.other.refinance.convention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class ConventionEntrustActivity extends TradePagingListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup viewGroup) {
		View.inflate(context, R.layout.trade_stocklist_activity,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// These are assigned after the base init, so they replace any values the superclass set
		// there.
		funcId = 9018;
		mTitleResId = "1-21-22-2-3";
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		RefinanceConventionEntrustQuery rcc = new RefinanceConventionEntrustQuery();
		// The page index is set before the send so that each page request asks for the page the
		// base class is currently on.
		setPageIndex(rcc);
		TradeRequestAPI.sendJYrequest(rcc, mHandler, true);
		return true;
	}

}
