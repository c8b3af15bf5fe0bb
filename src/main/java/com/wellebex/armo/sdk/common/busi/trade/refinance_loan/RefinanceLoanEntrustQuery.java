/*
 * Builds the request for function 9055 with the single action_in input and wraps reply bytes under
 * the same number; the field sits in the mBizDataset inherited from TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券委托查询<br>
 * 功能号 9055<br>
 */
public class RefinanceLoanEntrustQuery extends TradePacket {

    /**
     * 功能号：9055
     */
    public static final int FUNCTION_ID = 9055;

    public RefinanceLoanEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setActionIn(String actionIn) {
        // No dataset means the value is dropped without an error.
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }
}
