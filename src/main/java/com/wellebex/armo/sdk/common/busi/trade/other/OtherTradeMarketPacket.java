/*
 * Base class for other-market packets that passes both constructors straight to TradePacket;
 * unlike its subclasses, its byte constructor sets no function number itself.
 */
package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 其他交易市场(如碳交易)数据包的基类
 */
public class OtherTradeMarketPacket extends TradePacket {

    /**
     * 用接收到的字节流构造数据包对象
     *
     * @param data 字节流
     */
    public OtherTradeMarketPacket(byte[] data) {
        super(data);
    }

    /**
     * 构造数据包对象
     *
     * @param functionId 功能号
     */
    public OtherTradeMarketPacket(int functionId) {
        super(functionId);
    }
}
