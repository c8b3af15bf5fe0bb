/*
 * Request and reply packet for function 718. The no-argument constructor starts an outgoing
 * request, setters write cancel_amount, occur_date and serial_no into the inherited mBizDataset,
 * and getters read current_amount, enable_amount and serial_no from a wrapped reply. Every
 * accessor does nothing, or returns an empty string, when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>证券信用解冻<br>
 * 功能号 718<br>
 */
public class SecuCreditUnfreezePacket extends TradePacket {

    /**
     * 功能号：718
     */
    public static final int FUNCTION_ID = 718;

    public SecuCreditUnfreezePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SecuCreditUnfreezePacket(byte[] data) {
        super(data);
        // Runs after super(data), so 718 is the id set last, whatever the parent constructor
        // assigned.
        setFunctionId(FUNCTION_ID);
    }

    public void setCancelAmount(String cancelAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("cancel_amount");
            // Only the first setter on an empty dataset appends a row; later setters find one row
            // already present and skip this, so cancel_amount, occur_date and serial_no share that
            // row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("cancel_amount", cancelAmount);
        }
    }

    public String getCurrentAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("current_amount") : "";
    }

    public String getEnableAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public void setOccurDate(String occurDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_date", occurDate);
        }
    }

    public String getSerialNo() {
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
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
}
