package com.wellebex.sharetransfer.activity;

import android.view.View;

/**
 * 新三板转让界面点击监听器
 */
final class EntrustPageClickListener implements View.OnClickListener {
	final AbstractTransferEntrustPage page;

	EntrustPageClickListener(AbstractTransferEntrustPage page) {
		this.page = page;
	}

	/**
	 * Any click on a view using this listener re-queries holdings.
	 */
	public final void onClick(View v) {
		page.queryHoldings();
	}
}
