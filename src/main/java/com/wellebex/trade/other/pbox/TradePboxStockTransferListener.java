/*
 * Callbacks from the transfer list adapter to the screen that hosts it.
 */
package com.wellebex.trade.other.pbox;

import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;

public interface TradePboxStockTransferListener {

	void submitClick(String amount, TitleListViewItem item);

	void itemClick(int index);

}
