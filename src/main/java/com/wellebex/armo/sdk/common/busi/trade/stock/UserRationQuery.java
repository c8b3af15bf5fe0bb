/*
 * Wraps function 28525 as a TradePacket: the no-argument constructor builds a request, the
 * byte-array constructor wraps a reply, and the getters read enable_amount and exchange_type from
 * the reply dataset, returning "" when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>用户配售查询<br>
 * 功能号 28525<br>
 */
public class UserRationQuery extends TradePacket {

    /**
     * 功能号：28525
     */
    public static final int FUNCTION_ID = 28525;

    public UserRationQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public UserRationQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }
}
