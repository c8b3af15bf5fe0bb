/*
 * Builds the request for function 9017, whose one input is refpreapply_id, the same field name
 * that the Exchange, Refer, Return, Rq and Rz packets read back from their replies; the byte[]
 * constructor wraps a reply under the same number.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定撤单<br>
 * 功能号 9017<br>
 */
public class RefinanceConventionWithdraw extends TradePacket {

    /**
     * 功能号：9017
     */
    public static final int FUNCTION_ID = 9017;

    public RefinanceConventionWithdraw() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionWithdraw(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setRefpreapplyId(String refpreapplyId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("refpreapply_id");
            // An empty dataset gets its row here before the write.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("refpreapply_id", refpreapplyId);
        }
    }
}
