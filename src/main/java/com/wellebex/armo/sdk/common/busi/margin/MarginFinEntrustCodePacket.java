/*
 * Packet for function 700 with no setters: getEnableAmount reads enable_amount from the inherited
 * mBizDataset and returns an empty string if that dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融资委托代码<br>
 * 功能号 700<br>
 */
public class MarginFinEntrustCodePacket extends MarginTradePacket {

    /**
     * 功能号：700
     */
    public static final int FUNCTION_ID = 700;

    public MarginFinEntrustCodePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginFinEntrustCodePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }
}
