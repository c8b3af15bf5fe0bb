/*
 * Adds nothing to SixTradeView: it has the same layout, binding and colouring.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;

/**
 * 新股列表的六项信息列表项。
 */
public class SixNewStockTradeView extends SixTradeView {
	public SixNewStockTradeView(Context context) {
		super(context);
	}
}
