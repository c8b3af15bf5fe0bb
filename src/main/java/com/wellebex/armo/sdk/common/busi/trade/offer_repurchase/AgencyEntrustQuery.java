/*
 * Packet for function 28796 with no fields of its own. The no-argument constructor passes 28796 to
 * TradePacket, and the byte constructor sets it after TradePacket parses the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理委托查询<br>
 * 功能号 28796<br>
 */
public class AgencyEntrustQuery extends TradePacket {

    /**
     * 功能号：28796
     */
    public static final int FUNCTION_ID = 28796;

    public AgencyEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
