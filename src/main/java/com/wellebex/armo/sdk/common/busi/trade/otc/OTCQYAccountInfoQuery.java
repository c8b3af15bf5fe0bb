/*
 * Packet for the OTC QY account information query, number 13016, exposing four getters that read
 * exchange_type, main_flag, seat_no and stock_account from the answer's business dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>OTC权益账户信息查询<br>
 * 功能号 13016<br>
 */
public class OTCQYAccountInfoQuery extends TradePacket {

    /**
     * 功能号：13016
     */
    public static final int FUNCTION_ID = 13016;

    public OTCQYAccountInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OTCQYAccountInfoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getExchangeType() {
        // Each getter here falls back to an empty string when the dataset is null instead of
        // throwing.
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getMainFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : "";
    }

    public String getSeatNo() {
        return (mBizDataset != null) ? mBizDataset.getString("seat_no") : "";
    }

    public String getStockAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }
}
