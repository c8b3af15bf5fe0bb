/*
 * Cancel action for the list-style sell-order dialog: a click just closes the dialog, leaving the
 * entrust packet unsent and the activity untouched.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class EachSellListDismissListener implements OnDialogClickListener {
    final NeeqEachSellActivity activity;

    EachSellListDismissListener(final NeeqEachSellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClickListener(MiddleRealMiddleList dialog) {
        dialog.dismiss();
    }

}
