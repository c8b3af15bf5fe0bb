/*
 * Fixes function id 28833 on a TradePacket and adds no accessors, so this class contributes
 * nothing beyond the id to either constructor.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券当日成交查询<br>
 * 功能号 28833<br>
 */
public class RefinanceLoanTodayDealQuery extends TradePacket {

    /**
     * 功能号：28833
     */
    public static final int FUNCTION_ID = 28833;

    public RefinanceLoanTodayDealQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanTodayDealQuery(byte[] data) {
        super(data);
        // Runs after super(data), as Java requires, so a packet built from bytes ends up carrying
        // 28833 as its function id.
        setFunctionId(FUNCTION_ID);
    }
}
