/*
 * Function 304 packet that declares no fields. It only pairs the no-argument request constructor
 * with a byte-array constructor that wraps a reply and sets the number to 304.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>委托撤单<br>
 * 功能号 304<br>
 */
public class EntrustWithDrawPacket extends TradePacket {

    /**
     * 功能号：304
     */
    public static final int FUNCTION_ID = 304;

    public EntrustWithDrawPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EntrustWithDrawPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
