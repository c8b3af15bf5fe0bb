/*
 * Builds a cancel request for a margin order and reads entrust_no back from the reply. Setters add
 * the column, append the first row only when the dataset is empty, then write the value. A new
 * request gets function id 304 from the superclass constructor. A wrapped reply gets it from
 * setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券撤销委托<br>
 * 功能号 304<br>
 */
public class MarginCancelEntrustPacket extends MarginTradePacket {

    /**
     * 功能号：304
     */
    public static final int FUNCTION_ID = 304;

    public MarginCancelEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginCancelEntrustPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        // Reads the reply's entrust_no, not the value set for the request, and gives "" without a
        // dataset.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            // Only appends when no row exists, so setEntrustNo and setStockAccount share one row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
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
