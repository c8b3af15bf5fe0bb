/*
 * Packet for the option holding query, number 28814. An answer built from bytes is read through
 * five getters, each pulling one string column from the inherited business dataset, or an empty
 * string when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权持仓查询<br>
 * 功能号 28814<br>
 */
public class OptionHoldQuery extends TradePacket {

    /**
     * 功能号：28814
     */
    public static final int FUNCTION_ID = 28814;

    public OptionHoldQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionHoldQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Returns the exchange_type column; the empty string returned for a null dataset looks the
     * same to a caller as an empty column value.
     */
    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getOptholdType() {
        return (mBizDataset != null) ? mBizDataset.getString("opthold_type") : "";
    }

    public String getOptionCode() {
        return (mBizDataset != null) ? mBizDataset.getString("option_code") : "";
    }

    public String getOptionName() {
        return (mBizDataset != null) ? mBizDataset.getString("option_name") : "";
    }

    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
    }
}
