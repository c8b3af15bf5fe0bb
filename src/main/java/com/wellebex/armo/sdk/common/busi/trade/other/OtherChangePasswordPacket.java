/*
 * Packet for changing the password in another trading market, number 28018, built on
 * OtherTradeMarketPacket with no fields of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.other;

/**
 * <b>功能：</b>其他变更密码<br>
 * 功能号 28018<br>
 */
public class OtherChangePasswordPacket extends OtherTradeMarketPacket {

    /**
     * 功能号：28018
     */
    public static final int FUNCTION_ID = 28018;

    public OtherChangePasswordPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OtherChangePasswordPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
