/*
 * Reacts to text changes in the protocol activity's code field. After isRequesting is set, one
 * change is skipped and the flag is cleared. Otherwise, when the user is not inputting and the
 * text differs from the current stock's code, text of up to six characters (after trimming) resets
 * state and starts a code query.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.inter.TextSizeListener;

final class StockCodeTextListener implements TextSizeListener {
	final ProtocolEachBuyActivity activity;

	StockCodeTextListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final void handler(CharSequence sequence) {
		if (activity.isRequesting) {
			activity.isRequesting = false;
		} else if ((!activity.isInputting)
				&& ((activity.stock == null) || (!activity.stock.getCode().equals(
						sequence.toString())))) {
			if (sequence.toString().trim().length() <= 6) {
				// At exactly six characters the suggestion list is closed and the stock info and
				// exchange type are reset. Shorter text gets a drop-down a quarter of the screen
				// tall, for example 480 for a height of 1920.
				if (sequence.length() == 6) {
					activity.codeEdit.setAdapter(null);
					activity.codeEdit.setDropDownHeight(0);
					ProtocolEachBuyActivity.clearStockInfo(activity, false);
					activity.exchangeType = "";
				} else {
					final int height = Tools.getHeight() / 4;
					activity.codeEdit.setDropDownHeight(height);
				}
				// Any non-empty text drops the current stock and queries codes; empty text only
				// clears the stock info.
				if (sequence.length() > 0) {
					activity.stock = null;
					ProtocolEachBuyActivity.requestCodeQuery(activity, sequence);
				} else {
					ProtocolEachBuyActivity.clearStockInfo(activity, false);
				}
			}
		} else {
			// Reached while inputting or when the text equals the current stock's code; the
			// suggestions are hidden.
			activity.codeEdit.setAdapter(null);
			activity.codeEdit.setDropDownHeight(0);
		}
	}
}
