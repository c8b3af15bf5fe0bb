/*
 * Closes a list dialog of the protocol transfer activity and does nothing else, so no entrust
 * request is sent.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class DismissProtocolDialogListener implements OnDialogClickListener {
	final ProtocolEachBuyActivity activity;

	DismissProtocolDialogListener(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final void onClickListener(MiddleRealMiddleList dialog) {
		dialog.dismiss();
	}
}
