/*
 * Query progress callback: the models call start before sending, then both success overloads for a
 * non-empty result, or empty, and in one model error.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.WarehouseReceiptItem;

import java.util.List;

/**
 * 查询回调接口
 *
 */
public interface QueryCallback {
    void start();

    void empty();

    void error();

    void success(List<WarehouseReceiptItem> list);

    void success(TradeQuery tradeQuery);
}
