/*
 * Packet for option order withdrawal, number 28816, which writes the entrust_no to withdraw into
 * the request and reads entrust_no back from the answer.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权撤单<br>
 * 功能号 28816<br>
 */
public class OptionWithdrawPacket extends TradePacket {

    /**
     * 功能号：28816
     */
    public static final int FUNCTION_ID = 28816;

    public OptionWithdrawPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionWithdrawPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustNo(String entrustNo) {
        // With no dataset the number is dropped silently; otherwise a row is appended only when
        // the dataset is empty, so a second call does not append another row.
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
        }
    }
}
