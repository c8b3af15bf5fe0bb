/*
 * Packet for the option entrust query, number 28813, with no fields of its own; the byte
 * constructor sets 28813 after super(data), so answers carry this number.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权委托查询<br>
 * 功能号 28813<br>
 */
public class OptionEntrustQuery extends TradePacket {

    /**
     * 功能号：28813
     */
    public static final int FUNCTION_ID = 28813;

    public OptionEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionEntrustQuery(byte[] data) {
        super(data);
        // Runs after super(data), so the function number set here replaces whatever the parent
        // constructor assigned.
        setFunctionId(FUNCTION_ID);
    }
}
