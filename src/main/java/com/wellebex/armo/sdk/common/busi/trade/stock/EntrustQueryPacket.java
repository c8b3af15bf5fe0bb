/*
 * Function 401 packet that adds no fields of its own: the no-argument constructor starts a
 * request, and the byte-array constructor wraps a reply under the same number.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>委托查询<br>
 * 功能号 401<br>
 */
public class EntrustQueryPacket extends TradePacket {

    /**
     * 功能号：401
     */
    public static final int FUNCTION_ID = 401;

    public EntrustQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EntrustQueryPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
