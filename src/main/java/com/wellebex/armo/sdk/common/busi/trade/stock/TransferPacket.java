/*
 * Function 500 request packet. Setters write bank_account, bank_num, bank_password, fund_password,
 * money_type, occur_balance and transfer_direction into mBizDataset, and no getters are defined.
 * Each setter checks for a null dataset, adds its column, appends a row only if none exists and
 * then stores the value, so all seven fields end up in one row whatever the call order.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转账<br>
 * 功能号 500<br>
 */
public class TransferPacket extends TradePacket {

    /**
     * 功能号：500
     */
    public static final int FUNCTION_ID = 500;

    public TransferPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TransferPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBankAccount(String bankAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_account", bankAccount);
        }
    }

    /**
     * Writes bank_num, whereas StockBankAccoBalanceQuery writes bank_no; the two packets use
     * different column names.
     */
    public void setBankNum(String bankNum) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_num");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_num", bankNum);
        }
    }

    /**
     * This packet uses bank_password, while StockBankAccoBalanceQuery uses bank_passwd; the column
     * names differ between the two packets.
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

    /**
     * occur_balance is passed as a string and stored as given; no numeric check or formatting
     * happens here.
     */
    public void setOccurBalance(String occurBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_balance", occurBalance);
        }
    }

    /**
     * transfer_direction is stored verbatim; this class does not check which values are allowed.
     */
    public void setTransferDirection(String transferDirection) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("transfer_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("transfer_direction", transferDirection);
        }
    }
}
