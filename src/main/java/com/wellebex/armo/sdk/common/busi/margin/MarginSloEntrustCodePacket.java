/*
 * Request and answer object for function 701 in the margin subsystem. Setters put entrust
 * property, stock account and stock code into the business dataset, and two getters read the
 * enabled amounts back as strings.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融券委托代码<br>
 * 功能号 701<br>
 */
public class MarginSloEntrustCodePacket extends MarginTradePacket {

    /**
     * 功能号：701
     */
    public static final int FUNCTION_ID = 701;

    public MarginSloEntrustCodePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSloEntrustCodePacket(byte[] data) {
        // The function ID is set after parsing, so the answer object carries 701 regardless of the
        // bytes.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        // With no dataset attached, the result is an empty string instead of a call on null.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public String getEnableReturnAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_return_amount") : "";
    }

    public void setEntrustProp(String entrustProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_prop");
            // The row is appended only when the count is zero, so repeated setters share a row
            // instead of each adding one.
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
