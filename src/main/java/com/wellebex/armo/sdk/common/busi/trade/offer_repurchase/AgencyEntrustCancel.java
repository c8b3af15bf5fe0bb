/*
 * Only fixes the function id. The no-argument constructor passes 256 to TradePacket, and the byte
 * constructor sets it after TradePacket parses the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理委托撤销<br>
 * 功能号 256<br>
 */
public class AgencyEntrustCancel extends TradePacket {

    /**
     * 功能号：256
     */
    public static final int FUNCTION_ID = 256;

    public AgencyEntrustCancel() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyEntrustCancel(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
