/*
 * Builds the request for function 9011 with a refpreapply_mode input and reads high_balance from
 * the reply; the byte[] constructor wraps the reply whose dataset the getter reads.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定资金查询<br>
 * 功能号 9011<br>
 */
public class RefinanceConventionMoneyQuery extends TradePacket {

    /**
     * 功能号：9011
     */
    public static final int FUNCTION_ID = 9011;

    public RefinanceConventionMoneyQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionMoneyQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getHighBalance() {
        // Yields an empty string instead of null when no dataset is present; the value stays text
        // and is not parsed as a number.
        return (mBizDataset != null) ? mBizDataset.getString("high_balance") : "";
    }

    public void setRefpreapplyMode(String refpreapplyMode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("refpreapply_mode");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("refpreapply_mode", refpreapplyMode);
        }
    }
}
