/*
 * Request and reply packet for the fund risk level function, number 7425; it adds no fields of its
 * own and carries only what TradePacket provides.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金风险等级<br>
 * 功能号 7425<br>
 */
public class FundRiskLevelPacket extends TradePacket {

    /**
     * 功能号：7425
     */
    public static final int FUNCTION_ID = 7425;

    public FundRiskLevelPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundRiskLevelPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
