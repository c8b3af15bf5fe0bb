/*
 * Dialog button handler for the sell confirmation screen that only dismisses the dialog and sends
 * nothing.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.DialogInterface;

final class ConfirmSellDismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final NeeqConfirmSellActivity activity;

    ConfirmSellDismissDialogListener(NeeqConfirmSellActivity neeqconfirmsellactivity) {
        super();
        activity = neeqconfirmsellactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
