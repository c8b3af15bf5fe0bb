/*
 * A paged list screen for convention refinance contracts. Each load shows a progress dialog,
 * builds a contract query, stamps it with the current page index and sends it through the trade
 * request API. The reply goes to the base class handler.
 */
package com.wellebex.trade.other.refinance.convention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class ConventionContractActivity extends TradePagingListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup viewGroup) {
		View.inflate(context, R.layout.trade_stocklist_activity,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// funcId and mTitleResId are assigned after the base init, so these values replace any the
		// superclass set there.
		funcId = 9019;
		mTitleResId = "1-21-22-2-8";
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		RefinanceConventionContractQuery rcc = new RefinanceConventionContractQuery();
		// setPageIndex runs before the send so that the request carries the page the base class is
		// currently on.
		setPageIndex(rcc);
		TradeRequestAPI.sendJYrequest(rcc, mHandler, true);
		return true;
	}

}
