/*
 * Packet for the option fund account query, number 602, whose two getters read asset_prop and
 * main_flag from the business dataset of an answer built from bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权基金账户查询<br>
 * 功能号 602<br>
 */
public class OptionFundAccountQuery extends TradePacket {

    /**
     * 功能号：602
     */
    public static final int FUNCTION_ID = 602;

    public OptionFundAccountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionFundAccountQuery(byte[] data) {
        super(data);
        // Overrides whatever function number super(data) set, so an answer packet reports 602.
        setFunctionId(FUNCTION_ID);
    }

    public String getAssetProp() {
        return (mBizDataset != null) ? mBizDataset.getString("asset_prop") : "";
    }

    public String getMainFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : "";
    }
}
