/*
 * Read-only view of the reply to function 355. Each getter returns one string column of the
 * inherited mBizDataset (exchange type, ipo_lucky_amount, issue price, lucky balance, stock
 * account, stock code and stock name), or an empty string when the dataset is null. This class
 * sets no request fields of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.ipo;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>新股认购查询<br>
 * 功能号 355<br>
 */
public class IPOsubscriptionQuery extends TradePacket {

    /**
     * 功能号：355
     */
    public static final int FUNCTION_ID = 355;

    public IPOsubscriptionQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IPOsubscriptionQuery(byte[] data) {
        super(data);
        // Applied after parsing, so the reply reports 355.
        setFunctionId(FUNCTION_ID);
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getIpoLuckyAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("ipo_lucky_amount") : "";
    }

    public String getIssuePrice() {
        return (mBizDataset != null) ? mBizDataset.getString("issue_price") : "";
    }

    public String getLuckyBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("lucky_balance") : "";
    }

    public String getStockAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }

    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
    }
}
