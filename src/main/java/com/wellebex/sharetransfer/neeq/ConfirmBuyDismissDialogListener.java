/*
 * Dialog button handler for the buy confirmation screen that only dismisses the dialog and sends
 * nothing.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.DialogInterface;

final class ConfirmBuyDismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final NeeqConfirmBuyActivity activity;

    ConfirmBuyDismissDialogListener(NeeqConfirmBuyActivity neeqconfirmbuyactivity) {
        super();
        activity = neeqconfirmbuyactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
