/*
 * Function-28863 query packet that takes action_in, market_flag and sort_direction. Each setter
 * adds its column to the inherited mBizDataset, appends a row only if the dataset is empty and
 * then writes the value, so the three fields share one row and can be set in any order. With a
 * null dataset the setters do nothing. The byte-array constructor wraps a reply and sets the
 * function id again.
 */
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>三板市场委托查询<br>
 * 功能号 28863<br>
 */
public class ThirdMarketEntrustQuery extends TradePacket {

    /**
     * 功能号：28863
     */
    public static final int FUNCTION_ID = 28863;

    public ThirdMarketEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ThirdMarketEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }

    public void setMarketFlag(String marketFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("market_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("market_flag", marketFlag);
        }
    }

    /**
     * sort_direction is stored as given; no check on allowed values is made here.
     */
    public void setSortDirection(String sortDirection) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("sort_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("sort_direction", sortDirection);
        }
    }
}
