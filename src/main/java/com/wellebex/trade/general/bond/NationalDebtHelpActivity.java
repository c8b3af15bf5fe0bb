/*
 * Static help screen for bond trading: inflates the debt_help_activity layout into the base trade
 * activity's main layout and shows a fixed "说明" title.
 */
package com.wellebex.trade.general.bond;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

/**
 * 国债帮助类
 */
public class NationalDebtHelpActivity extends AbstractTradeActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.debt_help_activity, getMainLayout());

	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "说明";
	}

}
