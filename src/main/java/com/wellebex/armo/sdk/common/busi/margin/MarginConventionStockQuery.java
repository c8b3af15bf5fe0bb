/*
 * Packet for function 741 that adds no fields. It only fixes the id, through super(741) for a new
 * request or setFunctionId after wrapping received bytes.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券约定股票查询<br>
 * 功能号 741<br>
 */
public class MarginConventionStockQuery extends MarginTradePacket {

    /**
     * 功能号：741
     */
    public static final int FUNCTION_ID = 741;

    public MarginConventionStockQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginConventionStockQuery(byte[] data) {
        super(data);
        // Applied after super(data), so the wrapped reply carries 741.
        setFunctionId(FUNCTION_ID);
    }
}
