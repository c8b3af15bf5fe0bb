/*
 * Packet for the OTC can-buy count, number 13001, whose only field accessor reads enable_amount
 * from the answer's business dataset as a string.
 */
package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>OTC获取可买入数量<br>
 * 功能号 13001<br>
 */
public class OTCGainCanBuyCount extends TradePacket {

    /**
     * 功能号：13001
     */
    public static final int FUNCTION_ID = 13001;

    public OTCGainCanBuyCount() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OTCGainCanBuyCount(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        // Falls back to an empty string when no dataset exists.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }
}
