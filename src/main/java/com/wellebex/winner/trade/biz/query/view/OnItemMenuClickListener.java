/*
 * Callbacks for a row tap and for a tap on one of a row's menu items.
 */
package com.wellebex.winner.trade.biz.query.view;

public interface OnItemMenuClickListener {

    public void onItem(int position);

    public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem item,
                           int index, int position);

}
