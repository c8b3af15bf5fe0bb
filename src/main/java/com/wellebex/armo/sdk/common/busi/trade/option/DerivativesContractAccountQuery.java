/*
 * Reads account details from function 28511 replies through four getters. There are no setters, so
 * requests carry only what the TradePacket superclass adds. Every getter returns an empty string
 * when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>衍生品合约账户查询<br>
 * 功能号 28511<br>
 */
public class DerivativesContractAccountQuery extends TradePacket {

    /**
     * 功能号：28511
     */
    public static final int FUNCTION_ID = 28511;

    public DerivativesContractAccountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public DerivativesContractAccountQuery(byte[] data) {
        super(data);
        // Forces id 28511 onto packets built from reply bytes.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Returns the column value from getString, or an empty string when there is no dataset.
     */
    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getMainFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : "";
    }

    public String getOptionAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("option_account") : "";
    }

    public String getSeatNo() {
        return (mBizDataset != null) ? mBizDataset.getString("seat_no") : "";
    }
}
