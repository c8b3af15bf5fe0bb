/*
 * Packet for function 28902. setEntrustNo writes entrust_no into the first row of the inherited
 * mBizDataset, appending that row only if the dataset is empty. getEntrustNo reads the same column
 * from a reply and returns an empty string when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.lof;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳LOF委托撤单<br>
 * 功能号 28902<br>
 */
public class SZLOFEntrustWithdrawPacket extends TradePacket {

    /**
     * 功能号：28902
     */
    public static final int FUNCTION_ID = 28902;

    public SZLOFEntrustWithdrawPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZLOFEntrustWithdrawPacket(byte[] data) {
        super(data);
        // The id is set after parsing, so the reply reports 28902.
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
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
