/*
 * Builds the request for function 28767 and wraps its reply. Four setters write entrust_balance,
 * hope_date, prod_code and prodta_no as strings into one row of the inherited mBizDataset.
 * Whichever setter runs first creates that row, and the others fill it in.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券子申购<br>
 * 功能号 28767<br>
 */
public class FinanceSecuSubPurchase extends TradePacket {

    /**
     * 功能号：28767
     */
    public static final int FUNCTION_ID = 28767;

    public FinanceSecuSubPurchase() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuSubPurchase(byte[] data) {
        super(data);
        // Assigning FUNCTION_ID after super(data) keeps a wrapped reply identified as 28767.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            // For example, setProdtaNo followed by setEntrustBalance appends on the first call (0
            // rows) but not on the second (1 row), so both values land in the same row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
        }
    }

    public void setHopeDate(String hopeDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hope_date");
            // hope_date is stored as whatever string the caller passes; this class checks no date
            // format.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hope_date", hopeDate);
        }
    }

    public void setProdCode(String prodCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }

    public void setProdtaNo(String prodtaNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prodta_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prodta_no", prodtaNo);
        }
    }
}
