package com.wellebex.winner.business.hswidget.toastdialog;

/**
 * Callbacks of ToastDialog and OkAndCancelDialog buttons and dismissal.
 */
public abstract class ToastDialogCallBack {
    public void onOkClick() {
    }

    public void onCancelClick() {
    }

    public void onDismiss() {
    }
}
