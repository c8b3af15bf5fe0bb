/*
 * Receives taps from the trade list adapter, either on a row's menu button or on a row that has no
 * menus.
 */
package com.wellebex.winner.trade.biz.query.recycler;

import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;

public interface OnItemMenuClickListener {
    void onItemMenu(TradeRecyclerViewAdapter adapter, TitleListMenuItem menuItem, int itemPosition, int menuPosition);

    void onItem(int itemPosition);
}
