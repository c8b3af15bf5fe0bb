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
	 * A click on the submit button checks the input and asks for the order's confirmation.
	 */
	public final void onClick(View v) {
		AbstractTransferEntrustPage.submitEntrust(page);
	}
}
