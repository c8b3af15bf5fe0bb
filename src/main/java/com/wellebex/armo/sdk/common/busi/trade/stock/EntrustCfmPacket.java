/*
 * Reply wrapper for function 302 with a single getter; it shares that function number with
 * EntrustConfirmPacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>委托确认<br>
 * 功能号 302<br>
 */
public class EntrustCfmPacket extends TradePacket {

    /**
     * 功能号：302
     */
    public static final int FUNCTION_ID = 302;

    public EntrustCfmPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EntrustCfmPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEtstNum() {
        // Reads the entrust_no column, the same column EntrustConfirmPacket.getEntrustNo reads.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }
}
