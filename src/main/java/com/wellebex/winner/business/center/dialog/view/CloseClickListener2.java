package com.wellebex.winner.business.center.dialog.view;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    final SystemUpdateDialog dialog;

    CloseClickListener2(SystemUpdateDialog systemUpdateDialog) {
        this.dialog = systemUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
