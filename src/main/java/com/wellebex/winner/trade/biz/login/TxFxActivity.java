/*
 * Risk-notice screen: inflates a fixed layout into the base activity's main layout and sets its
 * title to "风险提示". It has no logic of its own.
 */
package com.wellebex.winner.trade.biz.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

/**
 * 风险提示activity
 * 
 */
public class TxFxActivity extends AbstractTradeActivity {
	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.bridelia_activity_documentary_txfx,
				getMainLayout());
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "风险提示";
	}
}
