/*
 * Read-only view of the reply to function 9601. The getters for bank account, bank name, bank_no,
 * main_flag and money type each return that string column of the inherited mBizDataset, or an
 * empty string when the dataset is null. This class sets no request fields of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>混合账户银行账户查询<br>
 * 功能号 9601<br>
 */
public class MixAccoBankAccoQuery extends TradePacket {

    /**
     * 功能号：9601
     */
    public static final int FUNCTION_ID = 9601;

    public MixAccoBankAccoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MixAccoBankAccoQuery(byte[] data) {
        super(data);
        // Applied after super(data), so the reply reports 9601.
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

    public String getMainFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : "";
    }

    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : "";
    }
}
