/*
 * Cancel button of the sell-order dialog, which only dismisses the dialog; the sell order is never
 * sent from here.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.DialogInterface;

final class EachSellDismissListener implements DialogInterface.OnClickListener {
    final NeeqEachSellActivity activity;

    EachSellDismissListener(final NeeqEachSellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
