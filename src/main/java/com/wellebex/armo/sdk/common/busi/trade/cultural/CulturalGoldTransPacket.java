/*
 * Transfer request for function 28867 carrying bank number, bank account, amount and transfer
 * type. Each setter adds its column, appends the first row if the dataset is empty and writes the
 * string. When the dataset is null, the setter does nothing.
 */
package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>文化产权黄金转账<br>
 * 功能号 28867<br>
 */
public class CulturalGoldTransPacket extends TradePacket {

    /**
     * 功能号：28867
     */
    public static final int FUNCTION_ID = 28867;

    public CulturalGoldTransPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CulturalGoldTransPacket(byte[] data) {
        super(data);
        // Forces the function id after the base has consumed the reply bytes.
        setFunctionId(FUNCTION_ID);
    }

    public void setBankAccount(String bankAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_account");
            // A row is appended only for the first field set, so the setters themselves never add
            // more than one row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_account", bankAccount);
        }
    }

    public void setBankNo(String bankNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_no", bankNo);
        }
    }

    public void setOccurBalance(String occurBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The balance is passed through as text without validation.
            mBizDataset.updateString("occur_balance", occurBalance);
        }
    }

    public void setTransType(String transType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_type", transType);
        }
    }
}
