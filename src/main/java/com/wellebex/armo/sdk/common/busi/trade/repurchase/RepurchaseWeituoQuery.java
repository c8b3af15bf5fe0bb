/*
 * Handles function 7787 with two setters, query_mode and query_type, that write into the inherited
 * mBizDataset; it declares no getters.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购委托查询<br>
 * 功能号 7787<br>
 */
public class RepurchaseWeituoQuery extends TradePacket {

    /**
     * 功能号：7787
     */
    public static final int FUNCTION_ID = 7787;

    public RepurchaseWeituoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseWeituoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Adds the column, appends a row only if the dataset is empty, then writes the value, so
     * setQueryType can run before or after this call.
     */
    public void setQueryMode(String queryMode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_mode");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_mode", queryMode);
        }
    }

    /**
     * The value is passed through unchecked; a null dataset drops it silently.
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
