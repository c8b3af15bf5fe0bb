/*
 * Receives start, a failure message, or the reply TradePacket for a submitted request.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 展期回调接口
 *
 */
public interface WarehouseReceiptCallback {
    void start();

    void fail(String errorInfo);

    void success(TradePacket tradePacket);
}
