/*
 * Callback for a click on the confirm-submit button.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces;

/**
 * 确认提交按钮点击事件监听器
 *
 */
public interface ConfirmOnClickListener {
    public void onClick();
}
