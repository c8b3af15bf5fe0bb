/*
 * Handles function 405. setMoneyType puts money_type into the request, and seven getters read
 * money_type and six balance and value columns from the reply's inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>银行资金查询<br>
 * 功能号 405<br>
 */
public class BankCapitalQuery extends TradePacket {

    /**
     * 功能号：405
     */
    public static final int FUNCTION_ID = 405;

    public BankCapitalQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BankCapitalQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getAssetBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("asset_balance") : "";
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

    public String getFundBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("fund_balance") : "";
    }

    public String getMarketValue() {
        return (mBizDataset != null) ? mBizDataset.getString("market_value") : "";
    }

    /**
     * money_type has both a getter and a setter on the same column, so calling setMoneyType on a
     * reply packet writes to the very column this getter reads.
     */
    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
    }

    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            // The row is appended only when none exists. On a reply packet that already holds
            // rows, no row is added before the value is stored.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }
}
