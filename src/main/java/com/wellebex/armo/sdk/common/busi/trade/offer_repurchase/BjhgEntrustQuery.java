/*
 * Wraps function 7720 with no fields of its own; any request or reply data goes through the
 * TradePacket superclass.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购委托查询<br>
 * 功能号 7720<br>
 */
public class BjhgEntrustQuery extends TradePacket {

    /**
     * 功能号：7720
     */
    public static final int FUNCTION_ID = 7720;

    public BjhgEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgEntrustQuery(byte[] data) {
        super(data);
        // Tags reply packets with 7720 after super(data).
        setFunctionId(FUNCTION_ID);
    }
}
