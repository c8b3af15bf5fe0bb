/*
 * Builds and reads packets for function 6304 on top of TradePacket: the no-argument constructor
 * starts a request, the byte-array constructor wraps received reply data, and both leave the
 * function id at 6304. Setters write stock_code and stock_code3 into the shared mBizDataset, and
 * getters read the cash limits, exchange type, code and name back from it, returning an empty
 * string when that dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>ETF代码信息查询<br>
 * 功能号 6304<br>
 */
public class EtfCodeInfoQuery extends TradePacket {

    /**
     * 功能号：6304
     */
    public static final int FUNCTION_ID = 6304;

    public EtfCodeInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EtfCodeInfoQuery(byte[] data) {
        super(data);
        // Runs after the superclass has parsed the data, so the id stays 6304 whatever that
        // parsing set.
        setFunctionId(FUNCTION_ID);
    }

    public String getCashMax() {
        return (mBizDataset != null) ? mBizDataset.getString("cash_max") : "";
    }

    public String getCashMin() {
        return (mBizDataset != null) ? mBizDataset.getString("cash_min") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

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

    public void setStockCode3(String stockCode3) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code3");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code3", stockCode3);
        }
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
    }
}
