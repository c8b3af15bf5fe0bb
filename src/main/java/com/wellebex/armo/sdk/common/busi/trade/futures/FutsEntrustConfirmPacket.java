/*
 * Futures packet for function 28874 with no fields of its own; requests and replies use only what
 * FuturesCommBiz and TradePacket provide.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

/**
 * <b>功能：</b>期货委托确认<br>
 * 功能号 28874<br>
 */
public class FutsEntrustConfirmPacket extends FuturesCommBiz {

    /**
     * 功能号：28874
     */
    public static final int FUNCTION_ID = 28874;

    public FutsEntrustConfirmPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FutsEntrustConfirmPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
