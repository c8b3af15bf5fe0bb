/*
 * Shows repurchase entrust history for a date range. funcId 7795 is set in the constructor, before
 * any page setup. loadSearchData reads the start and end date fields into a TradeQuery(103,
 * funcId) and sends it with queryHisEntrust.
 */
package com.wellebex.trade.other.stockrepurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 回购历史委托页面
 */
public class RepurchaseHisEntrustActivity extends TradeWithDateActivity {

	public RepurchaseHisEntrustActivity() {
		funcId = 7795;
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTosatMessage = "";
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "";
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		// The dates are passed exactly as typed, with no checks here.
		String from = startdateET.getText().toString();
		String to = enddateET.getText().toString();
		TradeQuery tradeQuery = new TradeQuery(
				103, funcId);
		tradeQuery.setInfoByParam("start_date", from);
		tradeQuery.setInfoByParam("end_date", to);
		TradeRequestAPI.queryHisEntrust(tradeQuery, mHandler);
		return true;
	}

}
