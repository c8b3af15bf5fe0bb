/*
 * Reply-side packet for function 7417: it declares no setters and reads exchange_name and
 * fund_company from the reply dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金公司查询<br>
 * 功能号 7417<br>
 */
public class FundCompanyQuery extends TradePacket {

    /**
     * 功能号：7417
     */
    public static final int FUNCTION_ID = 7417;

    public FundCompanyQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundCompanyQuery(byte[] data) {
        super(data);
        // Keeps 7417 as the id of a reply parsed from data.
        setFunctionId(FUNCTION_ID);
    }

    public String getExchangeName() {
        // Both getters fall back to "" when no dataset is present, so callers need no null check.
        return (mBizDataset != null) ? mBizDataset.getString("exchange_name") : "";
    }

    public String getFundCompany() {
        return (mBizDataset != null) ? mBizDataset.getString("fund_company") : "";
    }
}
