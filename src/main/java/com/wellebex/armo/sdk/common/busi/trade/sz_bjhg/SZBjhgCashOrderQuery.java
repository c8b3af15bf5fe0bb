/*
 * Declares function 28856 as a TradePacket with no fields of its own: the no-argument constructor
 * builds an empty request and the byte-array constructor wraps a reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购现金预约查询<br>
 * 功能号 28856<br>
 */
public class SZBjhgCashOrderQuery extends TradePacket {

    /**
     * 功能号：28856
     */
    public static final int FUNCTION_ID = 28856;

    public SZBjhgCashOrderQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgCashOrderQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
