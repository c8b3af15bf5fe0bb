/*
 * Wraps function 7727 with no fields of its own, so request and reply content is handled only by
 * the TradePacket superclass.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购计划信息查询<br>
 * 功能号 7727<br>
 */
public class BjhgPlanInfoQuery extends TradePacket {

    /**
     * 功能号：7727
     */
    public static final int FUNCTION_ID = 7727;

    public BjhgPlanInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgPlanInfoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
