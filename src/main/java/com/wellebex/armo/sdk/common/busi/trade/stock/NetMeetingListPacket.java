/*
 * Function 28850 packet with no fields of its own. The no-argument constructor starts a request,
 * and the byte-array constructor wraps a reply under the same number.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>网络会议列表<br>
 * 功能号 28850<br>
 */
public class NetMeetingListPacket extends TradePacket {

    /**
     * 功能号：28850
     */
    public static final int FUNCTION_ID = 28850;

    public NetMeetingListPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public NetMeetingListPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
