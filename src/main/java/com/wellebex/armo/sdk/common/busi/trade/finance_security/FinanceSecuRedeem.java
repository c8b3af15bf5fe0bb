/*
 * Builds the request for function 28765 and wraps its reply. Three setters place amount, prod_code
 * and prodta_no as strings into one row of the inherited mBizDataset, which the first setter to
 * run creates.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券赎回<br>
 * 功能号 28765<br>
 */
public class FinanceSecuRedeem extends TradePacket {

    /**
     * 功能号：28765
     */
    public static final int FUNCTION_ID = 28765;

    public FinanceSecuRedeem() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuRedeem(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setAmount(String amount) {
        // If mBizDataset is null, nothing is recorded and no exception is raised.
        if (mBizDataset != null) {
            mBizDataset.addColumn("amount");
            // Without this append, updateString would have no row to write into on a fresh
            // dataset. Once the row exists, the other setters skip this branch.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("amount", amount);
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
