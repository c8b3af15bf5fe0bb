/*
 * Closes a list dialog of a transfer entrust page and does nothing else, so no entrust request is
 * sent.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class DismissListDialogListener implements OnDialogClickListener {
	final AbstractTransferEntrustPage page;

	DismissListDialogListener(AbstractTransferEntrustPage page) {
		this.page = page;
	}

	public final void onClickListener(MiddleRealMiddleList dialog) {
		dialog.dismiss();
	}
}
