/*
 * Builds the submit request for function 7702. It fills end date, amount, balance, postpone flag,
 * account and code into one shared dataset row. It reads entrust_no back from the reply. The
 * setters can be called in any order because each one adds its own column and creates the row if
 * needed. A null dataset makes every call a silent no-op, and makes getEntrustNo return an empty
 * string.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购提交<br>
 * 功能号 7702<br>
 */
public class BjhgCommitPacket extends TradePacket {

    /**
     * 功能号：7702
     */
    public static final int FUNCTION_ID = 7702;

    public BjhgCommitPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgCommitPacket(byte[] data) {
        super(data);
        // The function id is assigned after the superclass has processed the reply, so it is
        // always 7702 here.
        setFunctionId(FUNCTION_ID);
    }

    public void setEndDate(String endDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("end_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("end_date", endDate);
        }
    }

    /**
     * The amount is a string, so no numeric conversion or range check happens in this class.
     */
    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    /**
     * The balance is stored separately from the amount; nothing here checks that one matches the
     * other.
     */
    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
        }
    }

    /**
     * Reads entrust_no from a reply packet, or returns an empty string when there is no dataset.
     */
    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    /**
     * The flag value is passed through as given; any meaning is up to the receiver.
     */
    public void setPostponeFlag(String postponeFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("postpone_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("postpone_flag", postponeFlag);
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
