/*
 * Shows the protocol activity's clear icon when the watched view gains focus and a stock is
 * selected. It hides the icon whenever focus is lost.
 */
package com.wellebex.sharetransfer.activity;

import android.view.View;

final class PriceFocusChangeListener implements View.OnFocusChangeListener {
	final ProtocolEachBuyActivity activity;

	PriceFocusChangeListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (activity.stock != null) {
				activity.clearIcon.setVisibility(View.VISIBLE);
			}
		} else {
			activity.clearIcon.setVisibility(View.GONE);
		}
	}
}
