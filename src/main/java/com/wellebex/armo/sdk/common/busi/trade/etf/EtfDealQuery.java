/*
 * Packet for function 28735 with no fields of its own; both constructors fix the function id, the
 * byte-array one after the superclass reads the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>ETF成交查询<br>
 * 功能号 28735<br>
 */
public class EtfDealQuery extends TradePacket {

    /**
     * 功能号：28735
     */
    public static final int FUNCTION_ID = 28735;

    public EtfDealQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EtfDealQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
