/*
 * Applies the account picked in the dialog: which indexes the owner's accountTypes, then the
 * dialog is dismissed and the submit state refreshed. All of this is skipped while searchDialog is
 * null.
 */
package com.wellebex.sharetransfer.widget;

import android.content.DialogInterface;

/**
 * 股东账号选择dialog事件监听
 *
 */

final class StockOptionDialogClickListener implements DialogInterface.OnClickListener {

    final TransferTradeNormalEntrustView widget;

    StockOptionDialogClickListener(final TransferTradeNormalEntrustView entrustView) {
        widget = entrustView;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (widget.searchDialog != null) {
            TransferTradeNormalEntrustView.selectStockAccount(widget, widget.accountTypes[which]);
            widget.searchDialog.dismiss();
            widget.updateSubmitEnabled();
        }

    }
}
