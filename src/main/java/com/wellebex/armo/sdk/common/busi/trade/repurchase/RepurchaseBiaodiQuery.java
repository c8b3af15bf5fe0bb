/*
 * Wraps function 7781 with a single input, srp_kind, written as a string into the inherited
 * mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购标的查询<br>
 * 功能号 7781<br>
 */
public class RepurchaseBiaodiQuery extends TradePacket {

    /**
     * 功能号：7781
     */
    public static final int FUNCTION_ID = 7781;

    public RepurchaseBiaodiQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseBiaodiQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Adds the column, appends a row only if none exists, then writes the value; with a null
     * dataset the call is silently ignored.
     */
    public void setSrpKind(String srpKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("srp_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("srp_kind", srpKind);
        }
    }
}
