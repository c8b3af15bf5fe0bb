/*
 * Builds the request for function 9054 from init_date, preend_flag, stock_account, compact_id,
 * entrust_amount and oppcsfc_compact_id, and reads entrust_no from the reply. The no-argument
 * constructor starts the request; the setters, in any order, add their columns to the inherited
 * mBizDataset and share the row the first of them appends. The byte[] constructor wraps reply
 * bytes for the getter.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券同意申请<br>
 * 功能号 9054<br>
 */
public class RefinanceLoanAgreeRefer extends TradePacket {

    /**
     * 功能号：9054
     */
    public static final int FUNCTION_ID = 9054;

    public RefinanceLoanAgreeRefer() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanAgreeRefer(byte[] data) {
        super(data);
        // After super(data), so FUNCTION_ID is the last id set on the reply packet.
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        // Gives "" when the packet has no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setInitDate(String initDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("init_date");
            // Skipped when a row already exists, so later setters do not add a second row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("init_date", initDate);
        }
    }

    public void setPreendFlag(String preendFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("preend_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // Passed on as text without checking its value.
            mBizDataset.updateString("preend_flag", preendFlag);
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

    public void setCompactId(String compactId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("compact_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("compact_id", compactId);
        }
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setOppcsfcCompactId(String oppcsfcCompactId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("oppcsfc_compact_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // A separate column from compact_id; both may be set on the same request.
            mBizDataset.updateString("oppcsfc_compact_id", oppcsfcCompactId);
        }
    }
}
