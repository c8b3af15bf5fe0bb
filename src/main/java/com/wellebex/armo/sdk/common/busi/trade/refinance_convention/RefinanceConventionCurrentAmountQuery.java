/*
 * Packet for the refinance convention current amount query, number 28824; it adds no fields, and
 * its byte constructor tags the answer with 28824 after super(data).
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定当前数量查询<br>
 * 功能号 28824<br>
 */
public class RefinanceConventionCurrentAmountQuery extends TradePacket {

    /**
     * 功能号：28824
     */
    public static final int FUNCTION_ID = 28824;

    public RefinanceConventionCurrentAmountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionCurrentAmountQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
