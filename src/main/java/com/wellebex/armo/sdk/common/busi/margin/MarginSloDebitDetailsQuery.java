/*
 * Detail query for function 706, with the same three inputs as the 720 query: start_date, end_date
 * and query_type. Each is written into one shared row of the inherited mBizDataset. The byte[]
 * constructor wraps the reply under 706.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融券负债明细查询<br>
 * 功能号 706<br>
 */
public class MarginSloDebitDetailsQuery extends MarginTradePacket {

    /**
     * 功能号：706
     */
    public static final int FUNCTION_ID = 706;

    public MarginSloDebitDetailsQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSloDebitDetailsQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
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
     * query_type is passed through as text with no check on its value. Calling the setter again
     * writes to the same column of the same row.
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

    public void setStartDate(String startDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("start_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("start_date", startDate);
        }
    }
}
