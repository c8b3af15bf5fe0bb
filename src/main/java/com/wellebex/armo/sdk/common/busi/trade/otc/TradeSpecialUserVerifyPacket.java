/*
 * Packet for the special trade user check, number 28819; it defines only the two constructors, so
 * its fields are set and read through TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易特殊用户校验<br>
 * 功能号 28819<br>
 */
public class TradeSpecialUserVerifyPacket extends TradePacket {

    /**
     * 功能号：28819
     */
    public static final int FUNCTION_ID = 28819;

    public TradeSpecialUserVerifyPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeSpecialUserVerifyPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
