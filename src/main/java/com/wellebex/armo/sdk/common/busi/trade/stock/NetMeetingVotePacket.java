/*
 * Function 28558 packet that adds nothing beyond its number; the byte-array constructor sets that
 * number after the parent has taken in the reply data.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>网络会议投票<br>
 * 功能号 28558<br>
 */
public class NetMeetingVotePacket extends TradePacket {

    /**
     * 功能号：28558
     */
    public static final int FUNCTION_ID = 28558;

    public NetMeetingVotePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public NetMeetingVotePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
