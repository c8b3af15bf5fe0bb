/*
 * Builds or wraps a function 9051 packet whose fields live in the inherited mBizDataset. Six
 * setters each register their column, make sure the dataset has a row, then write the string
 * value. One getter reads entrust_no back. When mBizDataset is null every accessor does nothing,
 * and the getter yields an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券交易<br>
 * 功能号 9051<br>
 */
public class RefinanceLoanTrade extends TradePacket {

    /**
     * 功能号：9051
     */
    public static final int FUNCTION_ID = 9051;

    public RefinanceLoanTrade() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanTrade(byte[] data) {
        super(data);
        // Set after super(data), as Java requires, so a packet built from bytes reports 9051 as
        // its function id.
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        // Returns "" instead of null when no dataset exists, so callers need no null check before
        // using the result.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setRefTerm(String refTerm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_term");
            // Only an empty dataset gets a row appended, so updateString has a row to write to and
            // no setter depends on another having run first.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_term", refTerm);
        }
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    public void setCbpconferId(String cbpconferId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("cbpconfer_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("cbpconfer_id", cbpconferId);
        }
    }

    /**
     * The amount is passed as a string; no numeric check is done here, so its format is left to
     * the caller.
     */
    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setRefRate(String refRate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_rate");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_rate", refRate);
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
