/*
 * Routes a list row tap to the entry page so the page loads that row's stock; menu taps do
 * nothing.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;

final class PageItemListener implements OnItemMenuClickListener {

	final AbstractTransferEntrustPage page;

	PageItemListener(AbstractTransferEntrustPage page) {
		this.page = page;
	}
	
	@Override
	public final void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem menuItem, int row, int col) {

	}

	@Override
	public final void onItem(int position) {
		// Passes the tapped row index to onPageSelected, which moves the query cursor to it.
		page.onPageSelected(position);
	}

}
