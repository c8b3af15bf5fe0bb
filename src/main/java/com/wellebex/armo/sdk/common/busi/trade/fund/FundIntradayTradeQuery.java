/*
 * Function 28782 packet with no fields of its own; it only sets the id for requests and for
 * replies parsed from bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金当日交易查询<br>
 * 功能号 28782<br>
 */
public class FundIntradayTradeQuery extends TradePacket {

    /**
     * 功能号：28782
     */
    public static final int FUNCTION_ID = 28782;

    public FundIntradayTradeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundIntradayTradeQuery(byte[] data) {
        super(data);
        // Set after super(data) returns.
        setFunctionId(FUNCTION_ID);
    }
}
