/*
 * Packet for other-market bank transfer, number 1011, built on OtherTradeMarketPacket and adding
 * only the function number to its constructors.
 */
package com.wellebex.armo.sdk.common.busi.trade.other;

/**
 * <b>功能：</b>其他银行转账<br>
 * 功能号 1011<br>
 */
public class OtherBankTransferPacket extends OtherTradeMarketPacket {

    /**
     * 功能号：1011
     */
    public static final int FUNCTION_ID = 1011;

    public OtherBankTransferPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OtherBankTransferPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
