/*
 * List-dialog handler for the buy confirmation screen that only closes the dialog, with no request
 * sent.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class ConfirmBuyListDismissListener implements OnDialogClickListener {
    final NeeqConfirmBuyActivity activity;

    ConfirmBuyListDismissListener(NeeqConfirmBuyActivity neeqconfirmbuyactivity) {
        super();
        activity = neeqconfirmbuyactivity;
    }

    @Override
    public final void onClickListener(MiddleRealMiddleList middlerealmiddlelist) {
        middlerealmiddlelist.dismiss();
    }
}
