/*
 * Reads function 7782 replies: it sets no request fields and exposes total_quota and used_quota
 * from the inherited mBizDataset as strings.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>融资打新出资方信息查询<br>
 * 功能号 7782<br>
 */
public class RzdxFunderInfoQuery extends TradePacket {

    /**
     * 功能号：7782
     */
    public static final int FUNCTION_ID = 7782;

    public RzdxFunderInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RzdxFunderInfoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getTotalQuota() {
        return (mBizDataset != null) ? mBizDataset.getString("total_quota") : "";
    }

    /**
     * Both quota getters yield "" instead of throwing when no dataset exists, so a missing dataset
     * looks like an empty value.
     */
    public String getUsedQuota() {
        return (mBizDataset != null) ? mBizDataset.getString("used_quota") : "";
    }
}
