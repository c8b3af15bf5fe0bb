/*
 * Packet for function 7423 that sends business_flag, fund_code and fund_company and reads
 * enable_flag and risk_flag back. Setters add their column, create the first row if the dataset
 * has none and write the value. Getters return an empty string when mBizDataset is null. Here
 * risk_flag is only read, whereas FundSubscribePacket writes it.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金交易风险<br>
 * 功能号 7423<br>
 */
public class FundTradeRiskPacket extends TradePacket {

    /**
     * 功能号：7423
     */
    public static final int FUNCTION_ID = 7423;

    public FundTradeRiskPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundTradeRiskPacket(byte[] data) {
        super(data);
        // Assigned after super(data) so a reply built from bytes reports 7423 as its function
        // number.
        setFunctionId(FUNCTION_ID);
    }

    public void setBusinessFlag(String businessFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("business_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("business_flag", businessFlag);
        }
    }

    public String getEnableFlag() {
        // No parsing is done. The flag comes back as the dataset's getString yields it, or as an
        // empty string when there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("enable_flag") : "";
    }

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
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }

    public String getRiskFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("risk_flag") : "";
    }
}
