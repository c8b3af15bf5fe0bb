/*
 * Packet for function 415 that adds no fields. It only fixes the id, through super(415) for a new
 * request or setFunctionId after wrapping received bytes.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券客户信息查询<br>
 * 功能号 415<br>
 */
public class MarginCustomerInfoQuery extends MarginTradePacket {

    /**
     * 功能号：415
     */
    public static final int FUNCTION_ID = 415;

    public MarginCustomerInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginCustomerInfoQuery(byte[] data) {
        super(data);
        // Applied after super(data), so the wrapped reply carries 415.
        setFunctionId(FUNCTION_ID);
    }
}
