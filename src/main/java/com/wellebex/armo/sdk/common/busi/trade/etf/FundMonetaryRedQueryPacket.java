/*
 * Query packet for function 28739 with two string request columns, action_in and query_type,
 * written into the inherited mBizDataset by independent setters. Both setters become no-ops when
 * that dataset is null, and nothing reports a lost value.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金货币基金赎回查询<br>
 * 功能号 28739<br>
 */
public class FundMonetaryRedQueryPacket extends TradePacket {

    /**
     * 功能号：28739
     */
    public static final int FUNCTION_ID = 28739;

    public FundMonetaryRedQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundMonetaryRedQueryPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The value passes through unchecked; nothing here limits it to a fixed set of codes.
     */
    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }

    public void setQueryType(String queryType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_type", queryType);
        }
    }
}
