/*
 * Configures a query screen with function id 7727, a button labelled 操作 and a title key, and loads
 * its rows through TradeRequestAPI.requestZhanQi with the page's handler.
 */
package com.wellebex.trade.other.baojiahuigou;

import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 报价回购-展期调整
 */
public class ZhanQiTiaoZhengActivity extends TDEntrustQueryActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 7727;
		mShowButton = true;
		mTitleResId = "1-21-11-5";
	}

	@Override
	public String getButtonName() {
		return "操作";
	}

	@Override
	protected boolean loadData() {
		// 展期调整查询
		TradeRequestAPI.requestZhanQi(mHandler);
		return true;
	}
}
