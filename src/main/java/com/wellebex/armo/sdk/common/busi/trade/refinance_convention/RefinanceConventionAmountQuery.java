/*
 * Packet for the refinance convention amount query, number 9010. The request is filled with
 * ref_term, refpreapply_mode and stock_code through setters that add the column, append a row only
 * when the dataset is empty, and write the string. getHighAmount reads high_amount from the
 * answer.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定数量查询<br>
 * 功能号 9010<br>
 */
public class RefinanceConventionAmountQuery extends TradePacket {

    /**
     * 功能号：9010
     */
    public static final int FUNCTION_ID = 9010;

    public RefinanceConventionAmountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionAmountQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getHighAmount() {
        // An empty string comes back when no dataset exists, which a caller parsing the amount
        // must allow for.
        return (mBizDataset != null) ? mBizDataset.getString("high_amount") : "";
    }

    public void setRefTerm(String refTerm) {
        // A null dataset makes the setter a silent no-op.
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_term");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_term", refTerm);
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
