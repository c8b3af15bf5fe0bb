/*
 * Function 7411 packet: a request fills fund_code and fund_company in the single row of the
 * inherited mBizDataset, and a reply is read through getters for current_share, fund_code,
 * fund_name and nav.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金额度查询<br>
 * 功能号 7411<br>
 */
public class FundQuotaQuery extends TradePacket {

    /**
     * 功能号：7411
     */
    public static final int FUNCTION_ID = 7411;

    public FundQuotaQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundQuotaQuery(byte[] data) {
        super(data);
        // Applied after super(data) so the parsed reply keeps 7411.
        setFunctionId(FUNCTION_ID);
    }

    public String getCurrentShare() {
        // Each getter returns "" when mBizDataset is null.
        return (mBizDataset != null) ? mBizDataset.getString("current_share") : "";
    }

    /**
     * Reads the same fund_code column that setFundCode writes.
     */
    public String getFundCode() {
        return (mBizDataset != null) ? mBizDataset.getString("fund_code") : "";
    }

    public void setFundCode(String fundCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_code");
            // Appends the one row only when the dataset is empty.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_code", fundCode);
        }
    }

    public void setFundCompany(String fundCompany) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }

    public String getFundName() {
        // Falls back to "" without a dataset.
        return (mBizDataset != null) ? mBizDataset.getString("fund_name") : "";
    }

    public String getNav() {
        return (mBizDataset != null) ? mBizDataset.getString("nav") : "";
    }
}
