/*
 * Packet for function 28783 that carries entrust_no and stock_code in its request. It defines no
 * getters, so reply data is reached only through TradePacket. Both setters add the column, append
 * a row if the dataset is empty, then write the value.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金撤单<br>
 * 功能号 28783<br>
 */
public class FundWithdrawPacket extends TradePacket {

    /**
     * 功能号：28783
     */
    public static final int FUNCTION_ID = 28783;

    public FundWithdrawPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundWithdrawPacket(byte[] data) {
        super(data);
        // Set after the superclass takes data, so the packet carries 28783.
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
