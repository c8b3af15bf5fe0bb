/*
 * Builds the margin account balance request from text fields and reads error_no and serial_no from
 * the reply. Each setter does the same three steps on mBizDataset: it adds the column, appends a
 * row if the dataset is empty, and writes the value with updateString. A new request gets function
 * id 502 from the superclass constructor. A wrapped reply gets it from setFunctionId after
 * super(data).
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券账户余额查询<br>
 * 功能号 502<br>
 */
public class MarginAccountBalanceQuery extends MarginTradePacket {

    /**
     * 功能号：502
     */
    public static final int FUNCTION_ID = 502;

    public MarginAccountBalanceQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginAccountBalanceQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBankAccount(String bankAccount) {
        // With no dataset the value is silently dropped and no error is raised.
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_account");
            // Only the first setter on an empty dataset appends a row. For example,
            // setMoneyType("0") adds money_type, sees 0 rows and appends one. A following
            // setFundPassword(...) adds its column, sees 1 row and appends nothing.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // Runs after the row check, so updateString always has a row to write to when the
            // dataset exists.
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

    public void setBankPassword(String bankPassword) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_password");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_password", bankPassword);
        }
    }

    public String getErrorNo() {
        // error_no is returned as text here, with "" when there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("error_no") : "";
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

    public String getSerialNo() {
        // Returns "" without a dataset.
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
    }
}
