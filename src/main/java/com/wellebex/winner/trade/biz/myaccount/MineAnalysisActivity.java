/*
 * Profit-and-loss analysis screen titled "盈亏分析". Its onSetContentView is empty, so it inflates no
 * layout of its own.
 */
package com.wellebex.winner.trade.biz.myaccount;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.trade.base.AbstractTradeActivity;

public class MineAnalysisActivity extends AbstractTradeActivity {
	@Override
	public CharSequence getCustomeTitle() {
		return "盈亏分析";
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
	}
}
