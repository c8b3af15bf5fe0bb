/*
 * Mixes request setters and reply getters for function 7472. fund_code and fund_company are
 * written into mBizDataset before sending, and enable_amount and enable_sell are read from a reply
 * built by the byte-array constructor. Only the first setter on an empty dataset appends a row.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>现金可赎回查询<br>
 * 功能号 7472<br>
 */
public class CashRedeemableQuery extends TradePacket {

    /**
     * 功能号：7472
     */
    public static final int FUNCTION_ID = 7472;

    public CashRedeemableQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CashRedeemableQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        // Gives an empty string, not null or zero, when mBizDataset is null, so parse with that
        // case in mind.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public String getEnableSell() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_sell") : "";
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
            // The company is written as given; no validation happens here.
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }
}
