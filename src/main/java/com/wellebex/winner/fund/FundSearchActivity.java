/*
 * Shows the fund query screen from its layout and picks the title from the integer extra
 * fund_search_type_key: 1 for historical fills, 2 for today's applications, 3 for historical
 * applications.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.trade.base.AbstractTradeActivity;

/**
 * 基金查询页面
 *
 */
public class FundSearchActivity extends AbstractTradeActivity {
	private int mSearchType = 1;

	private static final int SEARCH_TYPE_HIS_DONE = 1;
	private static final int SEARCH_TYPE_TODAY_REQ = 2;
	private static final int SEARCH_TYPE_HIS_REQ = 3;

	@Override
	protected void onSetContentView(Context context, ViewGroup contentview) {
		int layouId = R.layout.trade_fund_search_activity;

		View.inflate(context, layouId, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// A missing extra falls back to historical fills, and any value outside 1 to 3 keeps that
		// title through the switch default.
		mSearchType = getIntent().getIntExtra("fund_search_type_key", SEARCH_TYPE_HIS_DONE);
	}

	@Override
	public CharSequence getCustomeTitle() {
		String titleStr = "历史成交查询";
		switch (mSearchType) {
		case SEARCH_TYPE_HIS_DONE:
			titleStr = "历史成交查询";
			break;
		case SEARCH_TYPE_TODAY_REQ:
			titleStr = "当日申请查询";
			break;
		case SEARCH_TYPE_HIS_REQ:
			titleStr = "历史申请查询";
			break;
		default:
			break;
		}
		return titleStr;
	}

}
