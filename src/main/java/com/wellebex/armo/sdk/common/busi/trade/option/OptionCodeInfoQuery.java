/*
 * Queries code information under function 9100 and exposes the reply columns through getters. The
 * request can carry option_code, request_num and stock_code, which are written into a row created
 * on demand. option_code is both set on the request and read from the reply. Every getter returns
 * an empty string when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权代码信息查询<br>
 * 功能号 9100<br>
 */
public class OptionCodeInfoQuery extends TradePacket {

    /**
     * 功能号：9100
     */
    public static final int FUNCTION_ID = 9100;

    public OptionCodeInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionCodeInfoQuery(byte[] data) {
        super(data);
        // Reply packets are tagged 9100 after the superclass takes in the data.
        setFunctionId(FUNCTION_ID);
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    /**
     * The date comes back unparsed as a string.
     */
    public String getExeEndDate() {
        return (mBizDataset != null) ? mBizDataset.getString("exe_end_date") : "";
    }

    /**
     * The price is text; callers do any numeric conversion.
     */
    public String getExercisePrice() {
        return (mBizDataset != null) ? mBizDataset.getString("exercise_price") : "";
    }

    /**
     * The four limit and market amount getters each read a separate column and return raw strings.
     */
    public String getLimitHighAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("limit_high_amount") : "";
    }

    public String getLimitLowAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("limit_low_amount") : "";
    }

    public String getMktHighAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("mkt_high_amount") : "";
    }

    public String getMktLowAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("mkt_low_amount") : "";
    }

    public String getOptionCode() {
        return (mBizDataset != null) ? mBizDataset.getString("option_code") : "";
    }

    /**
     * Writes the same option_code column that getOptionCode reads from a reply.
     */
    public void setOptionCode(String optionCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("option_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("option_code", optionCode);
        }
    }

    public String getOptionName() {
        return (mBizDataset != null) ? mBizDataset.getString("option_name") : "";
    }

    public String getOptionType() {
        return (mBizDataset != null) ? mBizDataset.getString("option_type") : "";
    }

    /**
     * The count is passed as a string, with no numeric check here.
     */
    public void setRequestNum(String requestNum) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("request_num");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("request_num", requestNum);
        }
    }

    /**
     * An alternative or extra filter; this class does not enforce which one the request uses.
     */
    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
