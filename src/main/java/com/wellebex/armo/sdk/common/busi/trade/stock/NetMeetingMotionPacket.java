/*
 * Function 7805 packet with constructors only: a request starts empty, and a reply is wrapped from
 * bytes and then given the number 7805.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>网络会议议案<br>
 * 功能号 7805<br>
 */
public class NetMeetingMotionPacket extends TradePacket {

    /**
     * 功能号：7805
     */
    public static final int FUNCTION_ID = 7805;

    public NetMeetingMotionPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public NetMeetingMotionPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
