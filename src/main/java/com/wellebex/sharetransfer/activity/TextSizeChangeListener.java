/*
 * Forwards every text change of the field it watches to
 * ProtocolEachBuyActivity.onPriceTextChanged, together with the activity.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.winner.trade.inter.TextSizeListener;

final class TextSizeChangeListener implements TextSizeListener {
	final ProtocolEachBuyActivity activity;

	TextSizeChangeListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final void handler(CharSequence sequence) {
		ProtocolEachBuyActivity.onPriceTextChanged(activity, sequence);
	}
}
