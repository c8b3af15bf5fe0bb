/*
 * List-dialog handler for the buy/sell screen that only dismisses the dialog and sends no request.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class BuySellListDismissListener implements OnDialogClickListener {
    final NeeqBaseBuySellActivity activity;

    BuySellListDismissListener(NeeqBaseBuySellActivity buysellactivity) {
        super();
        activity = buysellactivity;
    }

    @Override
    public final void onClickListener(MiddleRealMiddleList middlerealmiddlelist) {
        middlerealmiddlelist.dismiss();
    }
}
