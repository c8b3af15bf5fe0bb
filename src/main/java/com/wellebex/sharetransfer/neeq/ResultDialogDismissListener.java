package com.wellebex.sharetransfer.neeq;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

/**
 * OK button of the entrust result dialog. It only closes the dialog.
 */
final class ResultDialogDismissListener implements CommonSelectDialog.OnDialogClickListener {
    final ResultDispatcher parent;

    ResultDialogDismissListener(ResultDispatcher parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClickListener(CommonSelectDialog dialog) {
        dialog.dismiss();
    }
}
