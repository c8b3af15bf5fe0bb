/*
 * Builds the request for function 9995. Its single input, entrust_no, is written into the first
 * row of the inherited mBizDataset. That row is appended only when the dataset is empty, and
 * nothing is written when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深港通非交易撤单<br>
 * 功能号 9995<br>
 */
public class SHUntradeWithdrawPacket extends TradePacket {

    /**
     * 功能号：9995
     */
    public static final int FUNCTION_ID = 9995;

    public SHUntradeWithdrawPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SHUntradeWithdrawPacket(byte[] data) {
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
