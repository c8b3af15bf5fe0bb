/*
 * Wraps function 28811 with no fields of its own; all request and reply content goes through
 * TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权成交查询<br>
 * 功能号 28811<br>
 */
public class OptionDealQuery extends TradePacket {

    /**
     * 功能号：28811
     */
    public static final int FUNCTION_ID = 28811;

    public OptionDealQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionDealQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
