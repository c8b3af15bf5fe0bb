/*
 * Handles function 9052 with two setters, allot_no and entrust_no. Both write into the inherited
 * mBizDataset and do nothing when it is null. There are no getters here.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券撤单<br>
 * 功能号 9052<br>
 */
public class RefinanceLoanWithdraw extends TradePacket {

    /**
     * 功能号：9052
     */
    public static final int FUNCTION_ID = 9052;

    public RefinanceLoanWithdraw() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanWithdraw(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Registers the column before writing it and appends a row only when the dataset is empty, so
     * both setters can be called in either order.
     */
    public void setAllotNo(String allotNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("allot_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("allot_no", allotNo);
        }
    }

    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
        }
    }
}
