/*
 * Request packet for function 28751 carrying allot_no, amount, prod_code and prodta_no as string
 * columns of the inherited mBizDataset. Its four setters repeat one pattern and may be called in
 * any order; each is skipped entirely when the dataset is null, with no error raised.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财银行赎回<br>
 * 功能号 28751<br>
 */
public class FinanceBankRedeem extends TradePacket {

    /**
     * 功能号：28751
     */
    public static final int FUNCTION_ID = 28751;

    public FinanceBankRedeem() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceBankRedeem(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The value is written as given; nothing here checks that it is present or well formed.
     */
    public void setAllotNo(String allotNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("allot_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("allot_no", allotNo);
        }
    }

    /**
     * Unlike the purchase packets, the column here is named plain amount; the text is not parsed
     * before writing.
     */
    public void setAmount(String amount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("amount");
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
