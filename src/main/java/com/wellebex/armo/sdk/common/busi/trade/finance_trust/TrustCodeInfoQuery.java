/*
 * Defines the packet for function 28777, with one setter that places prod_code into a single row
 * of the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>信托代码信息查询<br>
 * 功能号 28777<br>
 */
public class TrustCodeInfoQuery extends TradePacket {

    /**
     * 功能号：28777
     */
    public static final int FUNCTION_ID = 28777;

    public TrustCodeInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TrustCodeInfoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setProdCode(String prodCode) {
        // When mBizDataset is null the call skips everything, so no code is stored and nothing
        // fails.
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }
}
