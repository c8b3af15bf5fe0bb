/*
 * Marks the activity as requesting when the code input reports the other-text "-"; any other text
 * changes nothing.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.winner.trade.inter.TextCodeListener;

final class BuyActivityTextListener implements TextCodeListener {

	final ProtocolEachBuyActivity activity;

	BuyActivityTextListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextOther(CharSequence otherSequence) {
		if (otherSequence.toString().equals("-")) {
			activity.isRequesting = true;
		}

	}

}
