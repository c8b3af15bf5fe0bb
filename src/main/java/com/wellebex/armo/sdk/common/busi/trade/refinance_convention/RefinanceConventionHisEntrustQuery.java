/*
 * Builds the request for function 9090, a history query bounded by begin_date and end_date, and
 * can wrap a reply under the same number; both fields go into the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定历史委托查询<br>
 * 功能号 9090<br>
 */
public class RefinanceConventionHisEntrustQuery extends TradePacket {

    /**
     * 功能号：9090
     */
    public static final int FUNCTION_ID = 9090;

    public RefinanceConventionHisEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionHisEntrustQuery(byte[] data) {
        super(data);
        // Follows super(data), so this number is the last function id set.
        setFunctionId(FUNCTION_ID);
    }

    public void setBeginDate(String beginDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("begin_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("begin_date", beginDate);
        }
    }

    /**
     * Dates are passed on as text unchanged; no format check or ordering check against begin_date
     * is made here.
     */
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
