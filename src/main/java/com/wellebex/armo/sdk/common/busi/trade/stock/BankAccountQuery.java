/*
 * Reads function 452 replies: it sets no request fields and exposes six string getters over
 * columns of the inherited mBizDataset, including bank_account, bank_no and money_type.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>银行账户查询<br>
 * 功能号 452<br>
 */
public class BankAccountQuery extends TradePacket {

    /**
     * 功能号：452
     */
    public static final int FUNCTION_ID = 452;

    public BankAccountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BankAccountQuery(byte[] data) {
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

    /**
     * bank_password_require and showpassword are returned as raw strings with no interpretation of
     * their values. Each yields "" when the dataset is null.
     */
    public String getBankPasswordRequire() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_password_require") : "";
    }

    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
    }

    public String getShowpassword() {
        return (mBizDataset != null) ? mBizDataset.getString("showpassword") : "";
    }
}
