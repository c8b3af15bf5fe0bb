/*
 * Builds the function 28846 request from six string setters, covering bank number, bank and fund
 * passwords, money type, occur_balance and transfer_direction, each written into the inherited
 * mBizDataset. There are no getters. The setters can be called in any order, because each creates
 * its own column and only the first one called on an empty dataset appends the row. A null dataset
 * makes every setter do nothing.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>银行转账<br>
 * 功能号 28846<br>
 */
public class BankTransferPacket extends TradePacket {

    /**
     * 功能号：28846
     */
    public static final int FUNCTION_ID = 28846;

    public BankTransferPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BankTransferPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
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

    /**
     * The password is stored as given, as a plain string column, and nothing in this class alters
     * or masks it.
     */
    public void setBankPassword(String bankPassword) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_password");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_password", bankPassword);
        }
    }

    public void setFundPassword(String fundPassword) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_password");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_password", fundPassword);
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
            // occur_balance is a string, so amount formatting such as decimal places is left
            // entirely to the caller. No parsing or range check is done here.
            mBizDataset.updateString("occur_balance", occurBalance);
        }
    }

    public void setTransferDirection(String transferDirection) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("transfer_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // transfer_direction is copied verbatim, and this class does not check which values
            // are valid.
            mBizDataset.updateString("transfer_direction", transferDirection);
        }
    }
}
