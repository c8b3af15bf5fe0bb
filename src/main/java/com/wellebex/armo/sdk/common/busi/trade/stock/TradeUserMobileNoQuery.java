/*
 * Function 28017 packet with no setters, whose getters read id_kind and mobiletelephone from the
 * reply and return an empty string when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易用户手机号查询<br>
 * 功能号 28017<br>
 */
public class TradeUserMobileNoQuery extends TradePacket {

    /**
     * 功能号：28017
     */
    public static final int FUNCTION_ID = 28017;

    public TradeUserMobileNoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeUserMobileNoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getIdKind() {
        return (mBizDataset != null) ? mBizDataset.getString("id_kind") : "";
    }

    /**
     * The column is mobiletelephone, the same name TradeLoginSmsGeneratePacket writes.
     */
    public String getMobiletelephone() {
        return (mBizDataset != null) ? mBizDataset.getString("mobiletelephone") : "";
    }
}
