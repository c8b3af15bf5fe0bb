/*
 * Function 403 packet for position data. Requests carry stock_account, stock_code and position_str
 * set into mBizDataset; replies expose cost price, last price, market value, income balance,
 * current and enable amounts, seat, exchange type and stock name and code through getters.
 * getStockCode reads the same stock_code column that setStockCode writes, both going through the
 * one shared dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票持仓查询<br>
 * 功能号 403<br>
 */
public class StockPositionQuery extends TradePacket {

    /**
     * 功能号：403
     */
    public static final int FUNCTION_ID = 403;

    public StockPositionQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public StockPositionQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Prices and balances come back as strings exactly as held in the dataset; no rounding or
     * parsing is done here.
     */
    public String getCostPrice() {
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

    /**
     * position_str is written like any other field; the row guard means it shares the row with
     * stock_account and stock_code.
     */
    public void setPositionStr(String positionStr) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("position_str");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("position_str", positionStr);
        }
    }

    /**
     * Reads column seat, which is separate from the seat_no column read by StockholderQuery.
     */
    public String getSeat() {
        return (mBizDataset != null) ? mBizDataset.getString("seat") : "";
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    /**
     * Reads the same stock_code column that setStockCode below writes.
     */
    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
    }

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
    }
}
