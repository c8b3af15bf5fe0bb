/*
 * Read-only view of the reply to function 9602. The getters return the bank_name, current_balance,
 * main_flag, main_flag_name and money_type columns of the inherited mBizDataset as strings, or an
 * empty string when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>混合账户基金信息查询<br>
 * 功能号 9602<br>
 */
public class MixAccoFundInfoQuery extends TradePacket {

    /**
     * 功能号：9602
     */
    public static final int FUNCTION_ID = 9602;

    public MixAccoFundInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MixAccoFundInfoQuery(byte[] data) {
        super(data);
        // Set after parsing, so the reply carries 9602 as its function id.
        setFunctionId(FUNCTION_ID);
    }

    public String getBankName() {
        return (mBizDataset != null) ? mBizDataset.getString("bank_name") : "";
    }

    public String getCurrentBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("current_balance") : "";
    }

    public String getMainFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : "";
    }

    public String getMainFlagName() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag_name") : "";
    }

    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
    }
}
