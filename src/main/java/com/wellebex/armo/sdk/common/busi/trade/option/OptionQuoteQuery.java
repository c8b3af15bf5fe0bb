/*
 * Packet for the option quote query, number 395: the caller sets option_code on the request, and
 * the answer's close, last and open prices are read back as strings.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权行情查询<br>
 * 功能号 395<br>
 */
public class OptionQuoteQuery extends TradePacket {

    /**
     * 功能号：395
     */
    public static final int FUNCTION_ID = 395;

    public OptionQuoteQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionQuoteQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getClosePrice() {
        return (mBizDataset != null) ? mBizDataset.getString("close_price") : "";
    }

    public String getLastPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("last_price") : "";
    }

    public String getOpenPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("open_price") : "";
    }

    public void setOptionCode(String optionCode) {
        // Adds the option_code column and, on an empty dataset, one row before writing, so
        // updateString has a row to land in; a null dataset means nothing is written.
        if (mBizDataset != null) {
            mBizDataset.addColumn("option_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("option_code", optionCode);
        }
    }
}
