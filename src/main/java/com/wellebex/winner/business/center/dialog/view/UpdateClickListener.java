/*
 * Handles the update button: it starts the upgrade through the dialog and then dismisses the
 * dialog, whether or not the URL was accepted.
 */
package com.wellebex.winner.business.center.dialog.view;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {
    final SystemUpdateDialog dialog;

    UpdateClickListener(SystemUpdateDialog systemUpdateDialog) {
        this.dialog = systemUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.startUpgrade();
        this.dialog.dismiss();
    }
}
