/*
 * Cancel button of the buy-order dialog: it only closes the dialog and sends no request.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.DialogInterface;

final class EachBuyDismissListener implements DialogInterface.OnClickListener {
    final NeeqEachBuyActivity activity;

    EachBuyDismissListener(final NeeqEachBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
