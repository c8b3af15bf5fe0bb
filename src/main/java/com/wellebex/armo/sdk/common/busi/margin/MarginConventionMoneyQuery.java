/*
 * Packet for function 740 that adds no fields. It only fixes the id, through super(740) for a new
 * request or setFunctionId after wrapping received bytes.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券约定资金查询<br>
 * 功能号 740<br>
 */
public class MarginConventionMoneyQuery extends MarginTradePacket {

    /**
     * 功能号：740
     */
    public static final int FUNCTION_ID = 740;

    public MarginConventionMoneyQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginConventionMoneyQuery(byte[] data) {
        super(data);
        // Applied after super(data), so the wrapped reply carries 740.
        setFunctionId(FUNCTION_ID);
    }
}
