/*
 * Builds the history query for function 7750. It carries begin_date and end_date in a single
 * dataset row.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购历史委托查询<br>
 * 功能号 7750<br>
 */
public class BjhgHisEntrustQuery extends TradePacket {

    /**
     * 功能号：7750
     */
    public static final int FUNCTION_ID = 7750;

    public BjhgHisEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgHisEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The first setter called creates the row, and the second reuses it.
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

    /**
     * Nothing here checks that the end date is not before the begin date; both are sent as given.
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
