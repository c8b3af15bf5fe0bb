/*
 * Defines the packet for function 28757, which has no business-field setters of its own. The
 * byte-array constructor assigns FUNCTION_ID only after super(data) has run.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券委托查询<br>
 * 功能号 28757<br>
 */
public class FinanceSecuEntrustQuery extends TradePacket {

    /**
     * 功能号：28757
     */
    public static final int FUNCTION_ID = 28757;

    public FinanceSecuEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
