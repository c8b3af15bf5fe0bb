/*
 * Packet for function 7765 carrying one request field, entrust_no. Its setter adds the column,
 * appends a first row if the dataset is empty, then writes the value into mBizDataset. A null
 * dataset makes the call a no-op.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通委托撤单<br>
 * 功能号 7765<br>
 */
public class HKEntrustWithdrawalsPacket extends TradePacket {

    /**
     * 功能号：7765
     */
    public static final int FUNCTION_ID = 7765;

    public HKEntrustWithdrawalsPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKEntrustWithdrawalsPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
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
