package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 期货交易数据包的基类
 */
public class FuturesCommBiz extends TradePacket {

    /**
     * 用接收到的字节流构造期货数据包对象
     *
     * @param pData 字节流
     */
    public FuturesCommBiz(byte[] pData) {
        super(pData);
    }

    /**
     * 构造期货数据包对象
     *
     * @param functionId 功能号
     */
    public FuturesCommBiz(int functionId) {
        super(functionId);
    }
}
