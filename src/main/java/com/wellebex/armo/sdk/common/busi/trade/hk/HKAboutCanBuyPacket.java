/*
 * Packet for function 7763 that sends entrust_price, entrust_prop, stock_account and stock_code.
 * It has no getters, so reply fields are read through TradePacket. Each setter works on the
 * inherited mBizDataset: it adds the column, appends a row if none exists and writes the value, or
 * does nothing when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通约可买入<br>
 * 功能号 7763<br>
 */
public class HKAboutCanBuyPacket extends TradePacket {

    /**
     * 功能号：7763
     */
    public static final int FUNCTION_ID = 7763;

    public HKAboutCanBuyPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKAboutCanBuyPacket(byte[] data) {
        super(data);
        // Applied after super(data) so a reply built from bytes carries 7763.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustPrice(String entrustPrice) {
        // The price is passed as a String and handed to updateString without parsing, so its
        // number format is up to the caller.
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
        }
    }

    public void setEntrustProp(String entrustProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_prop", entrustProp);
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

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
