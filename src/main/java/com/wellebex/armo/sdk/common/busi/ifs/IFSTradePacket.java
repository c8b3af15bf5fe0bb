package com.wellebex.armo.sdk.common.busi.ifs;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 互联网金融服务(IFS)数据包的基类
 */
public class IFSTradePacket extends TradePacket {

    /**
     * 用接收到的字节流构造数据包对象
     *
     * @param data 字节流
     */
    public IFSTradePacket(byte[] data) {
        super(data);
    }

    /**
     * 构造数据包对象
     *
     * @param functionId 功能号
     */
    public IFSTradePacket(int functionId) {
        super(functionId);
    }
}
