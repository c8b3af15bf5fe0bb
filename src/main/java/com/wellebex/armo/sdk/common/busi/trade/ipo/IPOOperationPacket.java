/*
 * Packet for function 356. A request carries stock_code and ipo_accancel_amount, written into the
 * first row of the inherited mBizDataset. The reply is read through getters for
 * ipo_accancel_amount, lucky_balance, occur_balance and i_ipo_lucky_amount. When the dataset is
 * null, the getters return an empty string and the setters do nothing.
 */
package com.wellebex.armo.sdk.common.busi.trade.ipo;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>新股操作<br>
 * 功能号 356<br>
 */
public class IPOOperationPacket extends TradePacket {

    /**
     * 功能号：356
     */
    public static final int FUNCTION_ID = 356;

    public IPOOperationPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IPOOperationPacket(byte[] data) {
        super(data);
        // The id is set after parsing, so a reply object reports 356.
        setFunctionId(FUNCTION_ID);
    }

    public String getIpoAccancelAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("ipo_accancel_amount") : "";
    }

    public void setIpoAccancelAmount(String ipoAccancelAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ipo_accancel_amount");
            // The row is appended only on an empty dataset, so calling both setters appends at
            // most one row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ipo_accancel_amount", ipoAccancelAmount);
        }
    }

    public String getLuckyBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("lucky_balance") : "";
    }

    public String getOccurBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("occur_balance") : "";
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

    public String getiIpoLuckyAmount() {
        // Reads the column i_ipo_lucky_amount, and returns "" when there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("i_ipo_lucky_amount") : "";
    }
}
