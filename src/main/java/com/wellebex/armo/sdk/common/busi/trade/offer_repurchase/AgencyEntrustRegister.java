/*
 * Builds the request for function 255 from stock account, stock code and reserve_balance. Each
 * setter adds its column to the inherited mBizDataset, appends a first row when the dataset is
 * empty and writes the string value, so the setters can run in any order. With a null dataset they
 * do nothing.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理委托注册<br>
 * 功能号 255<br>
 */
public class AgencyEntrustRegister extends TradePacket {

    /**
     * 功能号：255
     */
    public static final int FUNCTION_ID = 255;

    public AgencyEntrustRegister() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyEntrustRegister(byte[] data) {
        super(data);
        // Set after parsing, so the reply reports 255.
        setFunctionId(FUNCTION_ID);
    }

    public void setReserveBalance(String reserveBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("reserve_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The balance is stored as the string given, with no numeric check here.
            mBizDataset.updateString("reserve_balance", reserveBalance);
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
