/*
 * Builds the request for function 28900 from stock account, stock code and entrust_prop, and reads
 * enable_amount from the reply. Each setter adds its column to the inherited mBizDataset, appends
 * a row when none exists and writes the string value. With a null dataset the setters do nothing
 * and getEnableAmount returns an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.lof;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳LOF最大委托数量<br>
 * 功能号 28900<br>
 */
public class SZLOFMaxEntrustAmountPacket extends TradePacket {

    /**
     * 功能号：28900
     */
    public static final int FUNCTION_ID = 28900;

    public SZLOFMaxEntrustAmountPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZLOFMaxEntrustAmountPacket(byte[] data) {
        super(data);
        // The id is set after parsing, so the reply object reports 28900.
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        // The amount comes back as a string; parsing it to a number is left to the caller.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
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
