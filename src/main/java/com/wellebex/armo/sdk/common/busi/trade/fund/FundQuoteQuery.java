/*
 * Function 7413 packet: fund_code and fund_company can be set on a request, while getters read
 * charge_type, exchange_name, fund_code, fund_company, fund_name, fund_risklevel and nav from a
 * reply, all through the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金行情查询<br>
 * 功能号 7413<br>
 */
public class FundQuoteQuery extends TradePacket {

    /**
     * 功能号：7413
     */
    public static final int FUNCTION_ID = 7413;

    public FundQuoteQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundQuoteQuery(byte[] data) {
        super(data);
        // Keeps 7413 as the id after the parent has processed data.
        setFunctionId(FUNCTION_ID);
    }

    public String getChargeType() {
        // "" when mBizDataset is null, as for every getter here.
        return (mBizDataset != null) ? mBizDataset.getString("charge_type") : "";
    }

    public String getExchangeName() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_name") : "";
    }

    /**
     * Reads the column that setFundCode writes.
     */
    public String getFundCode() {
        return (mBizDataset != null) ? mBizDataset.getString("fund_code") : "";
    }

    public void setFundCode(String fundCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_code");
            // First setter call appends the row; later calls reuse it.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_code", fundCode);
        }
    }

    /**
     * Getter and setter for fund_company share one column.
     */
    public String getFundCompany() {
        return (mBizDataset != null) ? mBizDataset.getString("fund_company") : "";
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
        return (mBizDataset != null) ? mBizDataset.getString("fund_name") : "";
    }

    public String getFundRisklevel() {
        // Returned as text; no mapping of the level is done here.
        return (mBizDataset != null) ? mBizDataset.getString("fund_risklevel") : "";
    }

    public String getNav() {
        return (mBizDataset != null) ? mBizDataset.getString("nav") : "";
    }
}
