/*
 * Click listener that dismisses the SystemUpdateDialog it was built with, which it keeps a
 * reference to.
 */
package com.wellebex.winner.business.center.dialog.view;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final SystemUpdateDialog dialog;

    CloseClickListener(SystemUpdateDialog systemUpdateDialog) {
        this.dialog = systemUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
