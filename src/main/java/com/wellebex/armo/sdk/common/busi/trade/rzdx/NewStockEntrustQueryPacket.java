/*
 * Wraps function 107. setStockCode puts the queried code into the inherited mBizDataset for the
 * request, and getLastPrice reads the last_price column from a packet built from reply bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>新股票委托查询<br>
 * 功能号 107<br>
 */
public class NewStockEntrustQueryPacket extends TradePacket {

    /**
     * 功能号：107
     */
    public static final int FUNCTION_ID = 107;

    public NewStockEntrustQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public NewStockEntrustQueryPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getLastPrice() {
        // Returns an empty string, not null, when mBizDataset is null, so callers can use the
        // result without a null check.
        return (mBizDataset != null) ? mBizDataset.getString("last_price") : "";
    }

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
