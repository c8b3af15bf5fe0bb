/*
 * Callback that receives the new select-all state as a boolean.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces;

/**
 * 全部选择事件监听器
 *
 */
public interface OnSelectAllListener {
    public void onSelectAll(boolean selectAll);
}
