/*
 * Handles function 28541 with one input, occur_balance, and three results, balance, interest and
 * penalty_balance, all held as strings in the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购部分归还委托<br>
 * 功能号 28541<br>
 */
public class RepurchasePartReturnEntrust extends TradePacket {

    /**
     * 功能号：28541
     */
    public static final int FUNCTION_ID = 28541;

    public RepurchasePartReturnEntrust() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchasePartReturnEntrust(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Returns "" when mBizDataset is null, as do getInterest and getPenaltyBalance, so an empty
     * string can mean either no dataset or whatever getString yields for the column.
     */
    public String getBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("balance") : "";
    }

    public String getInterest() {
        return (mBizDataset != null) ? mBizDataset.getString("interest") : "";
    }

    /**
     * The amount is written as a string without parsing.
     */
    public void setOccurBalance(String occurBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_balance", occurBalance);
        }
    }

    public String getPenaltyBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("penalty_balance") : "";
    }
}
