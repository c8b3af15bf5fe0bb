/*
 * Reports each spinner selection to the entrust view's status listener, if one is set. Clearing
 * the selection does nothing.
 */
package com.wellebex.sharetransfer.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * spinner控件状态变化通知
 */

final class StockAccountSpinnerListener implements AdapterView.OnItemSelectedListener {


    final TransferTradeNormalEntrustView widget;

    StockAccountSpinnerListener(final TransferTradeNormalEntrustView entrustView) {
        widget = entrustView;
    }

    //选中项改变时通知股东账号变化
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        if (widget.statusListener != null) {
            // An empty string is passed for every position, so the listener is not told which
            // account was picked.
            widget.statusListener.OnStockAccountChanged("");
        }
    }

    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
