/*
 * Carries the request for function 708 in the margin subsystem, with five setters for amount,
 * seat, serial number, account and code, and reads the entrust number from the answer. The setters
 * can run in any order: the first one to find an empty dataset appends a row, and later ones skip
 * the append. All of them do nothing when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融券归还<br>
 * 功能号 708<br>
 */
public class MarginSloReturnPacket extends MarginTradePacket {

    /**
     * 功能号：708
     */
    public static final int FUNCTION_ID = 708;

    public MarginSloReturnPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSloReturnPacket(byte[] data) {
        // Setting the function ID after parsing makes the object report 708, whatever the bytes
        // held.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        // An empty string stands in for the entrust number when no dataset is attached.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setOccurAmount(String occurAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_amount");
            // Without this append, a fresh dataset would have the column but no row for
            // updateString to write into.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_amount", occurAmount);
        }
    }

    public void setSeatNo(String seatNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("seat_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("seat_no", seatNo);
        }
    }

    public void setSerialNo(String serialNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("serial_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("serial_no", serialNo);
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
