/*
 * Builds the request for function 28799 from begin_date and end_date. Each is written as a string
 * into the first row of the inherited mBizDataset, which is appended only if the dataset is empty.
 * This class does not check the date format, nor that the begin date falls before the end date.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理转账历史查询<br>
 * 功能号 28799<br>
 */
public class AgencyTransferHisQuery extends TradePacket {

    /**
     * 功能号：28799
     */
    public static final int FUNCTION_ID = 28799;

    public AgencyTransferHisQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyTransferHisQuery(byte[] data) {
        super(data);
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
