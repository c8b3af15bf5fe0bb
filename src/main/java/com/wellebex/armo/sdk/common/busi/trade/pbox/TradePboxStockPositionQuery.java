/*
 * Packet for the Pbox stock position query, number 28381. It sets no request fields of its own,
 * and its eight getters read cost, amount, price, income, market value and name columns from the
 * answer's business dataset. Every getter returns an empty string when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.pbox;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易PB股票持仓查询<br>
 * 功能号 28381<br>
 */
public class TradePboxStockPositionQuery extends TradePacket {

    /**
     * 功能号：28381
     */
    public static final int FUNCTION_ID = 28381;

    public TradePboxStockPositionQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradePboxStockPositionQuery(byte[] data) {
        super(data);
        // Overwrites the function number after super(data), so the answer is tagged 28381.
        setFunctionId(FUNCTION_ID);
    }

    public String getCostPrice() {
        // Values come back as strings, so any numeric use, such as comparing cost_price with
        // last_price, needs parsing by the caller.
        return (mBizDataset != null) ? mBizDataset.getString("cost_price") : "";
    }

    public String getCurrentAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("current_amount") : "";
    }

    public String getEnableAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getIncomeBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("income_balance") : "";
    }

    public String getLastPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("last_price") : "";
    }

    public String getMarketValue() {
        return (mBizDataset != null) ? mBizDataset.getString("market_value") : "";
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
    }
}
