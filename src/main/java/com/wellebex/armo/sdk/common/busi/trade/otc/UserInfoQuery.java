/*
 * Packet for the user information query, number 415, whose one getter reads corp_risk_level from
 * the answer's business dataset, or gives an empty string if there is none.
 */
package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>用户信息查询<br>
 * 功能号 415<br>
 */
public class UserInfoQuery extends TradePacket {

    /**
     * 功能号：415
     */
    public static final int FUNCTION_ID = 415;

    public UserInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public UserInfoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getCorpRiskLevel() {
        return (mBizDataset != null) ? mBizDataset.getString("corp_risk_level") : "";
    }
}
