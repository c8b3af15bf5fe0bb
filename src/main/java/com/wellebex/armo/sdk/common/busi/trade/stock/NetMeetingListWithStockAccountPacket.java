/*
 * Function 7806 packet that declares no accessors. Both constructors tag it with 7806: one for a
 * new request, and one wrapping reply bytes after the parent has read them.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>网络会议列表股票账户<br>
 * 功能号 7806<br>
 */
public class NetMeetingListWithStockAccountPacket extends TradePacket {

    /**
     * 功能号：7806
     */
    public static final int FUNCTION_ID = 7806;

    public NetMeetingListWithStockAccountPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public NetMeetingListWithStockAccountPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
