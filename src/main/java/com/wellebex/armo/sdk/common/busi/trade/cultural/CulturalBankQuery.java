/*
 * Bank query request for function 28866 with no fields of its own. The byte constructor wraps a
 * reply and sets the function id to 28866.
 */
package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>文化产权银行查询<br>
 * 功能号 28866<br>
 */
public class CulturalBankQuery extends TradePacket {

    /**
     * 功能号：28866
     */
    public static final int FUNCTION_ID = 28866;

    public CulturalBankQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CulturalBankQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
