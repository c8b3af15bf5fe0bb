/*
 * Wraps function 28352 with no fields of its own, relying entirely on the TradePacket superclass
 * for request and reply data.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购大额提前撤销查询<br>
 * 功能号 28352<br>
 */
public class BjhgLargeAheadCancelQuery extends TradePacket {

    /**
     * 功能号：28352
     */
    public static final int FUNCTION_ID = 28352;

    public BjhgLargeAheadCancelQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgLargeAheadCancelQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
