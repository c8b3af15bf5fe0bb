/*
 * Reads a function 28504 reply: four getters pull modify date and time, money type and ofcash
 * balance out of mBizDataset as strings. Each falls back to an empty string when the dataset is
 * null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>现金产品撤单查询<br>
 * 功能号 28504<br>
 */
public class CashProductWithdrawQuery extends TradePacket {

    /**
     * 功能号：28504
     */
    public static final int FUNCTION_ID = 28504;

    public CashProductWithdrawQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CashProductWithdrawQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getModifyDate() {
        return (mBizDataset != null) ? mBizDataset.getString("modify_date") : "";
    }

    public String getModifyTime() {
        return (mBizDataset != null) ? mBizDataset.getString("modify_time") : "";
    }

    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
    }

    public String getOfcashBalance() {
        // Returned as the raw string from the dataset, so callers needing a number must parse it
        // and handle the empty-string fallback.
        return (mBizDataset != null) ? mBizDataset.getString("ofcash_balance") : "";
    }
}
