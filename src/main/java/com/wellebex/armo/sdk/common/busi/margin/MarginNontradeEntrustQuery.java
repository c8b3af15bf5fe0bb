/*
 * Query for function 28721 over a date range. setBeginDate and setEndDate give the bounds,
 * setSortDirection gives sort_direction and setActionIn gives action_in. Each writes one column
 * into a single shared row of the inherited mBizDataset. The byte[] constructor wraps the reply.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券非交易委托查询<br>
 * 功能号 28721<br>
 */
public class MarginNontradeEntrustQuery extends MarginTradePacket {

    /**
     * 功能号：28721
     */
    public static final int FUNCTION_ID = 28721;

    public MarginNontradeEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginNontradeEntrustQuery(byte[] data) {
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

    /**
     * The lower bound here is named begin_date, unlike the start_date used by the debit detail
     * queries. Setter code copied between them needs its column name changed.
     */
    public void setBeginDate(String beginDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("begin_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("begin_date", beginDate);
        }
    }

    public void setEndDate(String endDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("end_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("end_date", endDate);
        }
    }

    /**
     * The sort value is passed through unchecked.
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
