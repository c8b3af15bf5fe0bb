/*
 * Callback for the end of a confirm window, confirmed or cancelled.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces;

/**
 * 确认窗口结束事件监听器
 *
 */
public interface OnConfirmEndListener {
    public void onConfirmEnd();

    public void onCancel();
}
