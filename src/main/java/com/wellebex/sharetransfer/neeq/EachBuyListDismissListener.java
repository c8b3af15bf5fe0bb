/*
 * Cancel action for the list-style buy-order dialog; a click just closes the dialog without
 * sending the entrust packet or touching the activity.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class EachBuyListDismissListener implements OnDialogClickListener {
    final NeeqEachBuyActivity activity;

    EachBuyListDismissListener(final NeeqEachBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClickListener(final MiddleRealMiddleList dialog) {
        dialog.dismiss();
    }

}
