/*
 * Builds the request for function 28764 and wraps its reply. It has four setters, each writing a
 * string field into one shared row of the inherited mBizDataset. The first setter called appends
 * that row, and the others reuse it, so the call order does not matter.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券申购<br>
 * 功能号 28764<br>
 */
public class FinanceSecuPurchase extends TradePacket {

    /**
     * 功能号：28764
     */
    public static final int FUNCTION_ID = 28764;

    public FinanceSecuPurchase() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuPurchase(byte[] data) {
        super(data);
        // This runs after super(data), which keeps the wrapped reply tagged with 28764.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustBalance(String entrustBalance) {
        // The amount is passed as text, so the caller must supply the number format the receiving
        // side expects; this class does no conversion.
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            // A row is appended only when the count is 0. Four setter calls therefore still leave
            // exactly one row, unless something else has added rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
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

    public void setSecumAccount(String secumAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("secum_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("secum_account", secumAccount);
        }
    }
}
