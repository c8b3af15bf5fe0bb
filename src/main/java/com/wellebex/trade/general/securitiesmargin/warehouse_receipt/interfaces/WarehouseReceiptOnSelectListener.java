package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces;

/**
 * 选中事件监听器
 *
 */
public interface WarehouseReceiptOnSelectListener {
    /**
     * 选中事件
     *
     * @param checked true 选中
     */
    void onSelect(boolean checked);
}
