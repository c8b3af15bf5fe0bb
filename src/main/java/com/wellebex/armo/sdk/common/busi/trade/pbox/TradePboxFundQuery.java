/*
 * Packet for the Pbox fund query, number 28380: the request carries money_type through
 * setMoneyType, and four getters read the answer's balances and money type back as strings.
 */
package com.wellebex.armo.sdk.common.busi.trade.pbox;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易PB基金查询<br>
 * 功能号 28380<br>
 */
public class TradePboxFundQuery extends TradePacket {

    /**
     * 功能号：28380
     */
    public static final int FUNCTION_ID = 28380;

    public TradePboxFundQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradePboxFundQuery(byte[] data) {
        super(data);
        // Tags the answer built from bytes with 28380 after super(data).
        setFunctionId(FUNCTION_ID);
    }

    public String getCurrentBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("current_balance") : "";
    }

    public String getEnableBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_balance") : "";
    }

    public String getFetchBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("fetch_balance") : "";
    }

    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
    }

    public void setMoneyType(String moneyType) {
        // The setter and getMoneyType share the money_type column; with a null dataset this writes
        // nothing and the getter returns an empty string.
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }
}
