/*
 * Builds the request for function 28831 with a begin_date to end_date range and wraps reply bytes
 * under the same number; fields are stored as text in the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券历史成交查询<br>
 * 功能号 28831<br>
 */
public class RefinanceLoanHisDealQuery extends TradePacket {

    /**
     * 功能号：28831
     */
    public static final int FUNCTION_ID = 28831;

    public RefinanceLoanHisDealQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanHisDealQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBeginDate(String beginDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("begin_date");
            // The first of the two setters on an empty dataset appends the row; the second sees a
            // count above zero and skips it.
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
}
