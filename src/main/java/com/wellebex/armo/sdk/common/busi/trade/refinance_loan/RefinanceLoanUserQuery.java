/*
 * Fixes function id 28834 on a TradePacket with no accessors of its own; the two constructors
 * differ only in whether the packet starts empty or from response bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券用户查询<br>
 * 功能号 28834<br>
 */
public class RefinanceLoanUserQuery extends TradePacket {

    /**
     * 功能号：28834
     */
    public static final int FUNCTION_ID = 28834;

    public RefinanceLoanUserQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanUserQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
