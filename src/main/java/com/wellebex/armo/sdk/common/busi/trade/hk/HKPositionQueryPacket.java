/*
 * Packet for function 7766 that adds no fields; position data in a reply is reached only through
 * TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通持仓查询<br>
 * 功能号 7766<br>
 */
public class HKPositionQueryPacket extends TradePacket {

    /**
     * 功能号：7766
     */
    public static final int FUNCTION_ID = 7766;

    public HKPositionQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKPositionQueryPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
