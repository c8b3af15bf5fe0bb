/*
 * Builds the request for function 9014 from six inputs (ref_term, start_date, end_date,
 * entrust_amount, refpreapply_mode and stock_code) and reads refpreapply_id from the reply. A
 * caller creates the packet with the no-argument constructor and calls the setters in any order;
 * the byte[] constructor wraps reply bytes for the getter. Each setter adds its column, appends a
 * row only when the dataset is empty, then writes the text value.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定融券<br>
 * 功能号 9014<br>
 */
public class RefinanceConventionRq extends TradePacket {

    /**
     * 功能号：9014
     */
    public static final int FUNCTION_ID = 9014;

    public RefinanceConventionRq() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionRq(byte[] data) {
        super(data);
        // Set after super(data), so FUNCTION_ID is the last function id assigned.
        setFunctionId(FUNCTION_ID);
    }

    public void setRefTerm(String refTerm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_term");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_term", refTerm);
        }
    }

    public String getRefpreapplyId() {
        // Returns "" rather than null when no dataset exists.
        return (mBizDataset != null) ? mBizDataset.getString("refpreapply_id") : "";
    }

    public void setEndDate(String endDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("end_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // Dates go in as text unchanged; this class does not compare end_date with start_date.
            mBizDataset.updateString("end_date", endDate);
        }
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            // Only the first setter to run on an empty dataset appends; the rest find a row and
            // skip it.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setRefpreapplyMode(String refpreapplyMode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("refpreapply_mode");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("refpreapply_mode", refpreapplyMode);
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

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
