/*
 * Cancels the dialog its button belongs to when clicked; the owning fragment is stored but never
 * read here.
 */
package com.wellebex.winner.business.hswidget;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	final LoadingDialogFragment owner;

	DialogCancelListener(LoadingDialogFragment loadingDialogFragment) {
		this.owner = loadingDialogFragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
