/*
 * Query packet for function 28740 with a single request column, query_type; both constructors end
 * with the function id set to 28740.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金货币基金收益<br>
 * 功能号 28740<br>
 */
public class FundMonetaryReturnsPacket extends TradePacket {

    /**
     * 功能号：28740
     */
    public static final int FUNCTION_ID = 28740;

    public FundMonetaryReturnsPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundMonetaryReturnsPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Adds the column, appends a row if none exist, and then writes the value; does nothing when
     * mBizDataset is null.
     */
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
