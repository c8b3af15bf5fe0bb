/*
 * Reads function 28540 results only: four getters return cused_quota, interest_debit,
 * settle_unre_interest and total_debit from the inherited mBizDataset, and there are no setters.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购负债查询<br>
 * 功能号 28540<br>
 */
public class RepurchaseDebtQuery extends TradePacket {

    /**
     * 功能号：28540
     */
    public static final int FUNCTION_ID = 28540;

    public RepurchaseDebtQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseDebtQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Each getter returns "" when mBizDataset is null, so a packet without a dataset reads as
     * all-empty rather than failing.
     */
    public String getCUsedQuota() {
        return (mBizDataset != null) ? mBizDataset.getString("cused_quota") : "";
    }

    public String getInterestDebit() {
        return (mBizDataset != null) ? mBizDataset.getString("interest_debit") : "";
    }

    public String getSettleUnreInterest() {
        return (mBizDataset != null) ? mBizDataset.getString("settle_unre_interest") : "";
    }

    public String getTotalDebit() {
        return (mBizDataset != null) ? mBizDataset.getString("total_debit") : "";
    }
}
