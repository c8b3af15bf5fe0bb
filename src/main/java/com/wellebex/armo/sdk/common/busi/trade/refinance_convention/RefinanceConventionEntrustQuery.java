/*
 * Builds the request packet for function 9018, whose one input is action_in, and also wraps reply
 * bytes under the same number; the field lives in the mBizDataset inherited from TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定委托查询<br>
 * 功能号 9018<br>
 */
public class RefinanceConventionEntrustQuery extends TradePacket {

    /**
     * 功能号：9018
     */
    public static final int FUNCTION_ID = 9018;

    public RefinanceConventionEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            // An empty dataset gets a row first, so updateString has a row to write into.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }
}
