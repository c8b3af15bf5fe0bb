/*
 * Copies a price chosen in the three-price panel into the protocol activity's price field. This
 * happens only when a stock is loaded and the text parses as a double; anything else is ignored.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.sharetransfer.widget.ThreePriceInfoView;

final class ProtocolPriceSelectedListener implements ThreePriceInfoView.OnPriceSelected {
	final ProtocolEachBuyActivity activity;

	ProtocolPriceSelectedListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final void onSelected(String text, int direction) {
		if (activity.stock != null) {
			try {
				Double.parseDouble(text);
				activity.priceEdit.setText(text);
			} catch (Exception e) {
			}
		}
	}
}
