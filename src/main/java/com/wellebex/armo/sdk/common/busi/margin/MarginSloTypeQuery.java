/*
 * Packet for function 727 in the margin subsystem with no field accessors. The byte constructor
 * sets the function ID after parsing the answer.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融券类型查询<br>
 * 功能号 727<br>
 */
public class MarginSloTypeQuery extends MarginTradePacket {

    /**
     * 功能号：727
     */
    public static final int FUNCTION_ID = 727;

    public MarginSloTypeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSloTypeQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
