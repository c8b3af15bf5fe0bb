/*
 * Packet for option transfer, number 9131. Six setters fill the request columns, such as
 * entrust_amount, entrust_bs and the two fund accounts, in the inherited business dataset, and
 * getEntrustNo reads entrust_no back from the answer. Each setter does nothing when the dataset is
 * null; otherwise it adds its column and appends a row only if none exists, so the setters may be
 * called in any order.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权转账<br>
 * 功能号 9131<br>
 */
public class OptionTranferPacket extends TradePacket {

    /**
     * 功能号：9131
     */
    public static final int FUNCTION_ID = 9131;

    public OptionTranferPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionTranferPacket(byte[] data) {
        super(data);
        // Sets the function number after super(data), so this answer is tagged 9131 no matter what
        // the parent constructor assigned.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            // Only an empty dataset gets a new row; if setEntrustBs already ran and the count is
            // 1, no second row is appended.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setEntrustBs(String entrustBs) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_bs");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_bs", entrustBs);
        }
    }

    public String getEntrustNo() {
        // Yields the empty string when no dataset exists, otherwise whatever getString returns for
        // entrust_no.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setFundAccountComm(String fundAccountComm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_account_comm");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_account_comm", fundAccountComm);
        }
    }

    public void setFundAccountOpt(String fundAccountOpt) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_account_opt");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_account_opt", fundAccountOpt);
        }
    }

    public void setOptionAccount(String optionAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("option_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("option_account", optionAccount);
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
