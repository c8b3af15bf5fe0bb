/*
 * Function 452 packet. setBankNum and setMoneyType narrow the request, and the getters read bank
 * account, name, number, money type and password-related columns back from the reply. bank_num and
 * money_type each have both a setter and a getter on the same mBizDataset, so calling those
 * getters on a request packet reads that request's dataset, not a reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>查询银行账户<br>
 * 功能号 452<br>
 */
public class QueryBankAccountPacket extends TradePacket {

    /**
     * 功能号：452
     */
    public static final int FUNCTION_ID = 452;

    public QueryBankAccountPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public QueryBankAccountPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getBankAccount() {
        // Empty string when mBizDataset is null; otherwise the raw column value.
        return (mBizDataset != null) ? mBizDataset.getString("bank_account") : "";
    }

    public String getBankName() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_name") : "";
    }

    public String getBankNum() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_num") : "";
    }

    public void setBankNum(String bankNum) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_num");
            // Appends a row only for an empty dataset, so setting both bank_num and money_type
            // adds a single row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_num", bankNum);
        }
    }

    public String getBankPwdRequire() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_pwd_require") : "";
    }

    public String getMoneyType() {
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
        // The column name is showpassword, written without an underscore.
        return (mBizDataset != null) ? mBizDataset.getString("showpassword") : "";
    }
}
