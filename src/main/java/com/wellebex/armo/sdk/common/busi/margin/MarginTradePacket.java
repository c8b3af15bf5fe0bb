/*
 * Base for the margin packets; both of its constructors tie the packet to subsystem 112.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 融资融券交易数据包的基类<br>
 * 融资融券的交易数据都走子系统 112
 */
public class MarginTradePacket extends TradePacket {
    /**
     * 融资融券子系统号
     */
    public static final int SUB_SYSTEM_NO = 112;

    /**
     * 用接收到的字节流构造融资融券数据包对象
     *
     * @param bu 字节流
     */
    public MarginTradePacket(byte[] bu) {
        super(bu);
        // The subsystem number is set after the superclass parse, so it is 112 whatever the bytes
        // held.
        setSubSystemNo(SUB_SYSTEM_NO);
    }

    /**
     * 构造融资融券数据包对象
     *
     * @param functionNo 交易功能号
     */
    public MarginTradePacket(int functionNo) {
        super(SUB_SYSTEM_NO, functionNo);
    }
}
