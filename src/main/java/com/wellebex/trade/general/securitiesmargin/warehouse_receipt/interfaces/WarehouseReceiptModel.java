package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces;

import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.WarehouseReceiptItem;

import java.util.List;

/**
 * 展期Model接口
 *
 */

public interface WarehouseReceiptModel {
    /**
     * 设置时间
     *
     * @param start 开始时间
     * @param end 结束时间
     */
    void setDate(String start, String end);

    /**
     * 设置查询时间，并查询
     *
     * @param start 开始时间
     * @param end 结束时间
     */
    void setDateAndQueryData(String start, String end);

    /**
     * 设置查询回调结果监听器
     *
     * @param callback 查询回调接口
     */
    void setQueryCallback(QueryCallback callback);

    /**
     * 查询列表数据
     */
    void queryData();

    /**
     * 设置展期回调结果监听器
     *
     * @param callback 展期回调接口
     */
    void setWarehouseReceiptCallback(WarehouseReceiptCallback callback);

    /**
     * 展期
     */
    void warehouseReceipt();

    /**
     * 获得选中的
     *
     * @return 选中的
     */
    List<WarehouseReceiptItem> getSelectData();
}
