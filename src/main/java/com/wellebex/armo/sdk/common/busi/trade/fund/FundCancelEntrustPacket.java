/*
 * Builds a 7404 request whose only input is entrust_no, stored in the inherited mBizDataset; the
 * byte[] constructor wraps a reply under the same id.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金撤销委托<br>
 * 功能号 7404<br>
 */
public class FundCancelEntrustPacket extends TradePacket {

    /**
     * 功能号：7404
     */
    public static final int FUNCTION_ID = 7404;

    public FundCancelEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundCancelEntrustPacket(byte[] data) {
        super(data);
        // Pins the id to 7404 after the parent has processed data.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            // A row is appended only when none exists, so repeated calls never add a second row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
        }
    }
}
