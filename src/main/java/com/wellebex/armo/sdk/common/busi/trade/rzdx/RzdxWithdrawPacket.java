/*
 * Builds the function 28760 request, which carries a single field, entrust_no, in the inherited
 * mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>融资打新撤单<br>
 * 功能号 28760<br>
 */
public class RzdxWithdrawPacket extends TradePacket {

    /**
     * 功能号：28760
     */
    public static final int FUNCTION_ID = 28760;

    public RzdxWithdrawPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RzdxWithdrawPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Writes entrust_no, first appending a row when the dataset is empty. With a null dataset the
     * call does nothing.
     */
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
