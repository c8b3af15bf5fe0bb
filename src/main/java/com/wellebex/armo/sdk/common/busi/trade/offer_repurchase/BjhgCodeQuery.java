/*
 * Queries by stock_code under function 7700 and reads code details from the reply. The request and
 * the reply use the same stock_code column. The setter writes it into a row created on demand, and
 * getStockCode reads it back from a reply packet. Every getter returns an empty string when the
 * dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购代码查询<br>
 * 功能号 7700<br>
 */
public class BjhgCodeQuery extends TradePacket {

    /**
     * 功能号：7700
     */
    public static final int FUNCTION_ID = 7700;

    public BjhgCodeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgCodeQuery(byte[] data) {
        super(data);
        // Replies are tagged 7700 after the superclass handles the bytes.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Flag values are returned raw as strings; this class gives them no meaning.
     */
    public String getApptermDateFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("appterm_date_flag") : "";
    }

    public String getBuyFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("buy_flag") : "";
    }

    public String getEndDateFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("end_date_flag") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
    }

    /**
     * Adds the row if the dataset is empty, then stores the code that getStockCode later reads
     * from a reply.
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
