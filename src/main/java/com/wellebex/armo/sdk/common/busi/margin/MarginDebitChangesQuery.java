/*
 * Packet for function 728 that adds no fields. It only fixes the id, through super(728) for a new
 * request or setFunctionId after wrapping received bytes.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券负债变动查询<br>
 * 功能号 728<br>
 */
public class MarginDebitChangesQuery extends MarginTradePacket {

    /**
     * 功能号：728
     */
    public static final int FUNCTION_ID = 728;

    public MarginDebitChangesQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginDebitChangesQuery(byte[] data) {
        super(data);
        // Applied after super(data), so the wrapped reply carries 728.
        setFunctionId(FUNCTION_ID);
    }
}
