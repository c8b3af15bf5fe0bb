/*
 * Function-28517 packet. The request side fills stock_code, component_code, entrust_balance and
 * stock_account through setters, and the reply side exposes end_date and entrust_no through
 * getters. The setters share one pattern on the inherited mBizDataset: add the column, append a
 * row if the dataset is empty, then update the string, so their call order does not matter.
 * Getters return "" instead of failing when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购买入<br>
 * 功能号 28517<br>
 */
public class SZBjhgBuy extends TradePacket {

    /**
     * 功能号：28517
     */
    public static final int FUNCTION_ID = 28517;

    public SZBjhgBuy() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgBuy(byte[] data) {
        super(data);
        // This runs after super(data), so the id set here is the one the packet holds once
        // construction finishes.
        setFunctionId(FUNCTION_ID);
    }

    public String getEndDate() {
        return (mBizDataset != null) ? mBizDataset.getString("end_date") : "";
    }

    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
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

    public void setComponentCode(String componentCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("component_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("component_code", componentCode);
        }
    }

    /**
     * entrust_balance is passed in as a string; no numeric check is made here, so its formatting
     * is up to the caller.
     */
    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
        }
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
}
