/*
 * Removes the row at the activity's selectedRow from its trade query and reloads the list. This
 * listener does not dismiss the dialog.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

final class DeleteRowDialogListener implements CommonSelectDialog.OnDialogClickListener {
	final NewthridmarketWeiTuoCheDanActivity activity;

	DeleteRowDialogListener(NewthridmarketWeiTuoCheDanActivity activity) {
		this.activity = activity;
	}

	public final void onClickListener(CommonSelectDialog csd) {
		activity.tradeQuery.deleteRow(activity.selectedRow);
		activity.loadData();
	}
}
