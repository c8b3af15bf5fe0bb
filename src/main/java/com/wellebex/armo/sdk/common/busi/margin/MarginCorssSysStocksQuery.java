/*
 * Reads enable_amount, stock_account and stock_code from a reply and defines no request setters.
 * Every getter returns "" when there is no dataset. A new request gets function id 28036 from the
 * superclass constructor. A wrapped reply gets it from setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券跨系统证券查询<br>
 * 功能号 28036<br>
 */
public class MarginCorssSysStocksQuery extends MarginTradePacket {

    /**
     * 功能号：28036
     */
    public static final int FUNCTION_ID = 28036;

    public MarginCorssSysStocksQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginCorssSysStocksQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        // The amount is returned as text, so callers must parse it.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public String getStockAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }

    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
    }
}
