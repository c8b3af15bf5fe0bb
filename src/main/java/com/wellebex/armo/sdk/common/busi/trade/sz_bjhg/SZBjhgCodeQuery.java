/*
 * Read-side packet for function 28516. It has no setters; its seven getters pull bond_term,
 * buy_unit, component_code, component_name, expire_year_rate, low_balance and preend_year_rate
 * from the reply's mBizDataset. Each getter returns "" when the dataset is null, so a missing
 * dataset reads as an empty string rather than throwing an exception.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购代码查询<br>
 * 功能号 28516<br>
 */
public class SZBjhgCodeQuery extends TradePacket {

    /**
     * 功能号：28516
     */
    public static final int FUNCTION_ID = 28516;

    public SZBjhgCodeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgCodeQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Values come back as strings, even for numeric-looking fields such as rates and balances; any
     * parsing is left to the caller.
     */
    public String getBondTerm() {
        return (mBizDataset != null) ? mBizDataset.getString("bond_term") : "";
    }

    public String getBuyUnit() {
        return (mBizDataset != null) ? mBizDataset.getString("buy_unit") : "";
    }

    public String getComponentCode() {
        return (mBizDataset != null) ? mBizDataset.getString("component_code") : "";
    }

    public String getComponentName() {
        return (mBizDataset != null) ? mBizDataset.getString("component_name") : "";
    }

    public String getExpireYearRate() {
        return (mBizDataset != null) ? mBizDataset.getString("expire_year_rate") : "";
    }

    public String getLowBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("low_balance") : "";
    }

    public String getPreendYearRate() {
        return (mBizDataset != null) ? mBizDataset.getString("preend_year_rate") : "";
    }
}
