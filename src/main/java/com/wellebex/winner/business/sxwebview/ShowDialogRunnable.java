/*
 * Runnable that opens a ShareDialog over the dispatcher's activity, filled with the ShareInfo
 * captured at construction.
 */
package com.wellebex.winner.business.sxwebview;

import com.wellebex.winner.business.share.ShareDialog;
import com.wellebex.winner.business.share.ShareInfo;

final class ShowDialogRunnable implements Runnable {

    final SxJsFunctionDispatcher handler;
    /**
     * The share data is held until run(), when the dialog is built.
     */
    final ShareInfo dialogInfo;

    ShowDialogRunnable(SxJsFunctionDispatcher handler, ShareInfo dialogInfo) {
        this.handler = handler;
        this.dialogInfo = dialogInfo;
    }

    @Override
    public final void run() {
        ShareDialog dialog = new ShareDialog(handler.activity);
        // Both a back press and a touch outside the dialog cancel it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShareInfo(dialogInfo);
        dialog.show();
    }
}
