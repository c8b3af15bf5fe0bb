/*
 * Fixes function id 28836 on a TradePacket and adds nothing else, so a packet from the no-argument
 * constructor carries no fields set by this class.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购日历查询<br>
 * 功能号 28836<br>
 */
public class RepurchaseCalendarQuery extends TradePacket {

    /**
     * 功能号：28836
     */
    public static final int FUNCTION_ID = 28836;

    public RepurchaseCalendarQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseCalendarQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
