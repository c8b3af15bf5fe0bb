/*
 * Futures packet for function 28873 with no fields of its own; requests and replies use only what
 * FuturesCommBiz and TradePacket provide.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

/**
 * <b>功能：</b>期货委托撤销<br>
 * 功能号 28873<br>
 */
public class FutsEntrustCancelPacket extends FuturesCommBiz {

    /**
     * 功能号：28873
     */
    public static final int FUNCTION_ID = 28873;

    public FutsEntrustCancelPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FutsEntrustCancelPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
