/*
 * Cancel choice of the cancel-order dialog. It only dismisses the dialog, so no cancel request is
 * sent.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

final class DismissCancelDialogListener implements CommonSelectDialog.OnDialogClickListener {
	final CancelOrderClickListener owner;

	DismissCancelDialogListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}

	public final void onClickListener(CommonSelectDialog csd) {
		csd.dismiss();
	}
}
