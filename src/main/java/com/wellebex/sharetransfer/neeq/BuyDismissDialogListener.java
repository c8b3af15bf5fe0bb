/*
 * Dialog button handler that only dismisses the dialog it is attached to and sends no request.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.DialogInterface;

final class BuyDismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final NeeqBaseBuySellActivity activity;

    BuyDismissDialogListener(NeeqBaseBuySellActivity buysellactivity) {
        super();
        activity = buysellactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
