/*
 * Fixes function id 28841 on a TradePacket and declares no accessors, so this class adds nothing
 * beyond the id to either constructor.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购股票查询<br>
 * 功能号 28841<br>
 */
public class RepurchaseStockQuery extends TradePacket {

    /**
     * 功能号：28841
     */
    public static final int FUNCTION_ID = 28841;

    public RepurchaseStockQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseStockQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
