/*
 * Builds the request for function 9603 from fund_account_out, fund_account_in, money type and
 * occur_balance; this class has no getters for the reply. Each setter adds its column to the
 * inherited mBizDataset, appends a first row only when the dataset is empty, then writes the
 * value. The setters may therefore be called in any order, and with a null dataset they do
 * nothing.
 */
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>混合账户基金分配<br>
 * 功能号 9603<br>
 */
public class MixAccoFundAllotPacket extends TradePacket {

    /**
     * 功能号：9603
     */
    public static final int FUNCTION_ID = 9603;

    public MixAccoFundAllotPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MixAccoFundAllotPacket(byte[] data) {
        super(data);
        // The id is set once parsing is done, so a reply object reports 9603.
        setFunctionId(FUNCTION_ID);
    }

    public void setFundAccountIn(String fundAccountIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_account_in");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_account_in", fundAccountIn);
        }
    }

    public void setFundAccountOut(String fundAccountOut) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_account_out");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_account_out", fundAccountOut);
        }
    }

    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }

    public void setOccurBalance(String occurBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The balance is written as given; this class applies no numeric check or rounding to
            // it.
            mBizDataset.updateString("occur_balance", occurBalance);
        }
    }
}
