/*
 * Queries the accounts for margin transfers by bank_no and money_type. From the reply it reads
 * bank account and name, password requirements and showpassword. Setters add the column, append a
 * first row only when the dataset has none, and then write the value. Getters read the current row
 * and give "" without a dataset. A new request gets function id 452 from the superclass
 * constructor. A wrapped reply gets it from setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券返还账户查询<br>
 * 功能号 452<br>
 */
public class MarginBackAccountQuery extends MarginTradePacket {

    /**
     * 功能号：452
     */
    public static final int FUNCTION_ID = 452;

    public MarginBackAccountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginBackAccountQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getBankAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_account") : "";
    }

    public String getBankName() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_name") : "";
    }

    public String getBankNo() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_no") : "";
    }

    public void setBankNo(String bankNo) {
        // Does nothing when mBizDataset is null.
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_no");
            // Prevents a second row: once any setter has appended one, later setters reuse it.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_no", bankNo);
        }
    }

    public String getBankPasswordRequire() {
        // Returned as text, exactly as the reply holds it, and "" when there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("bank_password_require") : "";
    }

    public String getMoneyType() {
        // Reads the reply's money_type, which may differ from the value given to setMoneyType on
        // the same object.
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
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

    public String getShowpassword() {
        return (mBizDataset != null) ? mBizDataset.getString("showpassword") : "";
    }
}
