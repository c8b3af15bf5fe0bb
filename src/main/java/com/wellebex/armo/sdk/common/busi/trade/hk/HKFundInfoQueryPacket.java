/*
 * Read-only packet for function 7767 whose getters return eight balance, market value and currency
 * columns from the reply. Each getter reads one column from the inherited mBizDataset and returns
 * an empty string when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通基金信息查询<br>
 * 功能号 7767<br>
 */
public class HKFundInfoQueryPacket extends TradePacket {

    /**
     * 功能号：7767
     */
    public static final int FUNCTION_ID = 7767;

    public HKFundInfoQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKFundInfoQueryPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getAssetBalance() {
        // Balances come back as Strings. Callers parse them and must handle the empty string
        // returned when there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("asset_balance") : "";
    }

    public String getCurrentBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("current_balance") : "";
    }

    public String getEnableBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_balance") : "";
    }

    public String getEnableBalanceG() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_balance_g") : "";
    }

    public String getEntrustFrozenBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_frozen_balance") : "";
    }

    public String getFetchBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("fetch_balance") : "";
    }

    public String getMarketValue() {
        return (mBizDataset != null) ? mBizDataset.getString("market_value") : "";
    }

    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
    }
}
