/*
 * Debt summary query packet for function 705. The no-arg constructor builds a request, and the
 * byte[] constructor wraps a reply. A caller sets money_type through setMoneyType, which writes
 * into the inherited mBizDataset, and reads the reply fields through getters that return an empty
 * string when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券负债汇总查询<br>
 * 功能号 705<br>
 */
public class MarginDebitSummaryQuery extends MarginTradePacket {

    /**
     * 功能号：705
     */
    public static final int FUNCTION_ID = 705;

    public MarginDebitSummaryQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginDebitSummaryQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Returns the acc_assure_ratio text as stored; no number parsing happens here.
     */
    public String getAccAssureRatio() {
        return (mBizDataset != null) ? mBizDataset.getString("acc_assure_ratio") : "";
    }

    public String getEnableBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_balance") : "";
    }

    public String getInterestDebit() {
        return (mBizDataset != null) ? mBizDataset.getString("interest_debit") : "";
    }

    /**
     * Adds the money_type column and appends a first row only when the dataset has none, so
     * updateString has a row to write into. With a null mBizDataset the call does nothing.
     */
    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }

    public String getNavBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("nav_balance") : "";
    }

    public String getNeedReturnBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("need_return_balance") : "";
    }

    public String getSloCompactInterest() {
        return (mBizDataset != null) ? mBizDataset.getString("slo_compact_interest") : "";
    }

    public String getTotalMaxQuota() {
        return (mBizDataset != null) ? mBizDataset.getString("total_max_quota") : "";
    }
}
