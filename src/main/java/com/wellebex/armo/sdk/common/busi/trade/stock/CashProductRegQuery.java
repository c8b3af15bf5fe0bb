/*
 * Wraps function 7470 and exposes only read accessors. Each returns one named column of
 * mBizDataset, or an empty string when the dataset is null; nothing here writes request fields.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>现金产品登记查询<br>
 * 功能号 7470<br>
 */
public class CashProductRegQuery extends TradePacket {

    /**
     * 功能号：7470
     */
    public static final int FUNCTION_ID = 7470;

    public CashProductRegQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CashProductRegQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getFundCode() {
        // The value comes straight from getString on fund_code, with no defaulting beyond the
        // null-dataset case.
        return (mBizDataset != null) ? mBizDataset.getString("fund_code") : "";
    }

    public String getStockAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }

    public String getTransAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("trans_account") : "";
    }
}
