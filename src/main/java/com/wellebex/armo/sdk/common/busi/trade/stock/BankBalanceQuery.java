/*
 * Wraps function 502. It has no setters and only exposes the reply's serial_no column from the
 * inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>银行余额查询<br>
 * 功能号 502<br>
 */
public class BankBalanceQuery extends TradePacket {

    /**
     * 功能号：502
     */
    public static final int FUNCTION_ID = 502;

    public BankBalanceQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BankBalanceQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Returns "" rather than null when mBizDataset is null.
     */
    public String getSerialNo() {
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
    }
}
