/*
 * Copies the dialog's current content string into its content TextView, and is meant to run on the
 * UI thread through runOnUiThread.
 */
package com.wellebex.winner.business.center.dialog.view;

final class SetContentRunnable implements Runnable {
    final SystemUpdateDialog dialog;

    SetContentRunnable(SystemUpdateDialog systemUpdateDialog) {
        this.dialog = systemUpdateDialog;
    }

    @Override
    public final void run() {
        this.dialog.contentView.setText(this.dialog.content);
    }
}
