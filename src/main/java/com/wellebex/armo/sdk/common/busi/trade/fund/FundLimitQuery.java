/*
 * Function 28497 query: four setters write business_flag, client_type, fund_code and fund_company
 * into the single row of the inherited mBizDataset, and getDateUpLimited reads date_up_limited
 * from a reply. The setters share the same null check and append-if-empty step, so they may be
 * called in any order.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金限额查询<br>
 * 功能号 28497<br>
 */
public class FundLimitQuery extends TradePacket {

    /**
     * 功能号：28497
     */
    public static final int FUNCTION_ID = 28497;

    public FundLimitQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundLimitQuery(byte[] data) {
        super(data);
        // Applied after the parent has handled data, so the reply keeps 28497.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Stored as text; no allowed values are checked.
     */
    public void setBusinessFlag(String businessFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("business_flag");
            // An empty dataset gets its one row here, on whichever setter is called first.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("business_flag", businessFlag);
        }
    }

    public void setClientType(String clientType) {
        // Has no effect without a dataset.
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("client_type", clientType);
        }
    }

    public String getDateUpLimited() {
        // Returns "" rather than touching a null dataset.
        return (mBizDataset != null) ? mBizDataset.getString("date_up_limited") : "";
    }

    /**
     * The column is added on every call, before the row check.
     */
    public void setFundCode(String fundCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_code", fundCode);
        }
    }

    public void setFundCompany(String fundCompany) {
        // Dropped silently when mBizDataset is null.
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }
}
