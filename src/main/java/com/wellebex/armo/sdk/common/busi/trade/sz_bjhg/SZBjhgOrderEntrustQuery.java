/*
 * Function-28861 query packet filtered by deal_status and query_type. Each setter adds its column
 * to the inherited mBizDataset, appends a row if the dataset is empty, then writes the string, so
 * both filters land in one row whatever order they are set in. A null dataset makes the setters do
 * nothing. The byte-array constructor wraps a reply and sets the function id again.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购预约委托查询<br>
 * 功能号 28861<br>
 */
public class SZBjhgOrderEntrustQuery extends TradePacket {

    /**
     * 功能号：28861
     */
    public static final int FUNCTION_ID = 28861;

    public SZBjhgOrderEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgOrderEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setDealStatus(String dealStatus) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("deal_status");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("deal_status", dealStatus);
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
