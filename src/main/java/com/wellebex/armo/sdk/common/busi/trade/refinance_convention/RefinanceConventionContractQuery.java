/*
 * Packet for the refinance convention contract query, number 9019, with only the two constructors;
 * the byte constructor sets 9019 after super(data) runs.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定合约查询<br>
 * 功能号 9019<br>
 */
public class RefinanceConventionContractQuery extends TradePacket {

    /**
     * 功能号：9019
     */
    public static final int FUNCTION_ID = 9019;

    public RefinanceConventionContractQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionContractQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
