/*
 * Prepares function 7475 requests by writing six string fields into the inherited mBizDataset, and
 * reads serial_no from the reply. The setters can be called in any order: whichever runs first on
 * an empty dataset appends the row, and the rest only add their columns and update. When
 * mBizDataset is null, every setter does nothing and getSerialNo returns an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>现金产品登记<br>
 * 功能号 7475<br>
 */
public class CashProductRegPacket extends TradePacket {

    /**
     * 功能号：7475
     */
    public static final int FUNCTION_ID = 7475;

    public CashProductRegPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CashProductRegPacket(byte[] data) {
        super(data);
        // Assigning the number after super(data) tags a wrapped reply with 7475.
        setFunctionId(FUNCTION_ID);
    }

    public void setFundCode(String fundCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_code");
            // A row is appended only while the dataset is empty, so calling all six setters does
            // not add a row per field.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_code", fundCode);
        }
    }

    public void setFundCompany(String fundCompany) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }

    /**
     * The balance is stored as a string exactly as passed; no numeric check happens here.
     */
    public void setOfcashBalance(String ofcashBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ofcash_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ofcash_balance", ofcashBalance);
        }
    }

    public void setOfcashStatus(String ofcashStatus) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ofcash_status");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ofcash_status", ofcashStatus);
        }
    }

    public String getSerialNo() {
        // Only meaningful on a reply; nothing in this class writes serial_no.
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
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

    public void setTransAccount(String transAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_account", transAccount);
        }
    }
}
