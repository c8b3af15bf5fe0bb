/*
 * List-dialog handler for the sell confirmation screen that only closes the dialog and leaves the
 * pending packet unsent.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class ConfirmSellListDismissListener implements OnDialogClickListener {
    final NeeqConfirmSellActivity activity;

    ConfirmSellListDismissListener(NeeqConfirmSellActivity neeqconfirmsellactivity) {
        super();
        activity = neeqconfirmsellactivity;
    }

    @Override
    public final void onClickListener(MiddleRealMiddleList middlerealmiddlelist) {
        middlerealmiddlelist.dismiss();
    }
}
