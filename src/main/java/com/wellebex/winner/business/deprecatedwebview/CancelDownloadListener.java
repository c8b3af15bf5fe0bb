/*
 * Handles the cancel button of the download prompt shown by DownloadStartListener; it only closes
 * the dialog, so no file is downloaded or opened.
 */
package com.wellebex.winner.business.deprecatedwebview;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

final class CancelDownloadListener implements CommonSelectDialog.OnDialogClickListener {
    final HtmlActivity activity;

    CancelDownloadListener(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public final void onClickListener(CommonSelectDialog commonSelectDialog) {
        commonSelectDialog.dismiss();
    }
}
