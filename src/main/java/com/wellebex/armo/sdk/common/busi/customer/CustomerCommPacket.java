/*
 * Adds nothing to TradePacket: one constructor parses received bytes and the other starts a packet
 * for a function id.
 */
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 客户服务数据包的基类
 */
public class CustomerCommPacket extends TradePacket {

    /**
     * 用接收到的字节流构造数据包对象
     *
     * @param rawContent 字节流
     */
    public CustomerCommPacket(byte[] rawContent) {
        super(rawContent);
    }

    /**
     * 构造数据包对象
     *
     * @param functionId 功能号
     */
    public CustomerCommPacket(int functionId) {
        super(functionId);
    }
}
