/*
 * Models a history query of business flow records with function number 412 on top of TradePacket.
 * Request setters write the row count, position string, currency, fund account, exchange type and
 * date range into the inherited mBizDataset. Result getters read fund movements, balances,
 * business names and flags, and stock details back from the same dataset by column name. Each
 * accessor checks mBizDataset for null first, so with no dataset a setter does nothing and a
 * getter returns null. The begin date is the only value stored under two columns.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票业务 - 查询历史业务流水<br>
 * <p/>
 * <b>接口含义：</b><br>
 * 查询历史业务流水<br>
 * 功能号 412<br>
 */
@Deprecated
public class QueryHistoryFlowPacket extends TradePacket {
    /**
     * 功能号：412
     */
    public static final int FUNCTION_ID = 412;

    /**
     * ..............................................................
     * 构造函数
     * ..............................................................
     */
    public QueryHistoryFlowPacket() {
        // Sends packet type 103 and FUNCTION_ID (412) to TradePacket, matching the pattern of the
        // other deprecated stock queries in this package.
        super(103, FUNCTION_ID);
    }

    /**
     * Passes both values through untouched; nothing enforces that functionId is 412 here.
     */
    public QueryHistoryFlowPacket(int packetType, int functionId) {
        super(packetType, functionId);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param buffer 应答的数据包
     */
    public QueryHistoryFlowPacket(byte[] buffer) {
        super(buffer);
        // Called after super(buffer), so 412 is the last function number set, whatever the
        // superclass read from the buffer.
        setFunctionId(FUNCTION_ID);
    }


    /**
     * 应答输出部分
     */
    /**
     * 流水号
     *
     * @return 流水号
     */

    public String getSerialNum() {
        // Yields null either when mBizDataset is null or when getString itself returns null, so
        // callers cannot tell the two cases apart from the result.
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : null;
    }

    /**
     * 备注
     *
     * @return 备注
     */
    public String getRemark() {
        return (mBizDataset != null) ? mBizDataset.getString("remark") : null;
    }

    /**
     * 资金本次发生额
     *
     * @return 资金本次发生额
     */
    public String getPostBls() {
        return (mBizDataset != null) ? mBizDataset.getString("post_balance") : null;
    }

    /**
     * 定位串
     *
     * @return 定位串
     */
    public String getPosition() {
        // Reads position_str, the same column setPosition writes.
        return (mBizDataset != null) ? mBizDataset.getString("position_str") : null;
    }

    /**
     * 资金发生后余额
     *
     * @return 资金发生后余额
     */
    public String getOccurBls() {
        return (mBizDataset != null) ? mBizDataset.getString("occur_balance") : null;
    }

    /**
     * 币种
     *
     * @return 币种
     */
    public String getMoneyType() {
        return (mBizDataset != null) ? mBizDataset.getString("money_type") : null;
    }

    /**
     * 客户资金帐号
     *
     * @return 客户资金帐号
     */
    @Override
    public String getFundAccount() {
        // Overrides the inherited accessor so the value comes from the fund_account column of
        // mBizDataset, or null when there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("fund_account") : null;
    }

    /**
     * 成交时间
     *
     * @return 成交时间
     */
    public String getBizTime() {
        return (mBizDataset != null) ? mBizDataset.getString("business_time") : null;
    }

    /**
     * 业务名称
     *
     * @return 业务名称
     */
    public String getBizName() {
        return (mBizDataset != null) ? mBizDataset.getString("business_name") : null;
    }

    /**
     * 业务标志
     *
     * @return 业务标志
     */
    public String getBizFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("business_flag") : null;
    }

    /**
     * 成交日期
     *
     * @return 成交日期
     */
    public String getBizDate() {
        return (mBizDataset != null) ? mBizDataset.getString("business_date") : null;
    }

    /**
     * 股票代码
     *
     * @return 股票代码
     */
    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : null;
    }

    /**
     * 股票名称
     *
     * @return 股票名称
     */
    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : null;
    }

    /**
     * 成交价格
     *
     * @return 成交价格
     */
    public String getBizPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("business_price") : null;
    }

    /**
     * 成交数量
     *
     * @return 成交数量
     */
    public String getOccurAmount() {
        // This packet reads its amount from occur_amount, unlike the deal packets here, which read
        // business_amount.
        return (mBizDataset != null) ? mBizDataset.getString("occur_amount") : null;
    }

    /**
     * 请求行数
     *
     * @param requestNum 请求行数
     */
    public void setRequestNum(String requestNum) {
        if (mBizDataset != null) {
            // The row count is a String passed as is; no numeric or range check happens before
            // insertString.
            mBizDataset.insertString("request_num", requestNum);
        }
    }

    /**
     * 定位串
     *
     * @param position 定位串
     */
    public void setPosition(String position) {
        if (mBizDataset != null) {
            // Writes position_str, the column getPosition reads.
            mBizDataset.insertString("position_str", position);
        }
    }

    /**
     * 币种
     *
     * @param moneyType 币种
     */
    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.insertString("money_type", moneyType);
        }
    }

    /**
     * 客户资金帐号
     *
     * @param fundAccount 客户资金帐号
     */
    @Override
    public void setFundAccount(String fundAccount) {
        if (mBizDataset != null) {
            // Overrides the inherited setter so the account goes into the fund_account column of
            // mBizDataset, the column getFundAccount reads; with no dataset the value is dropped
            // silently.
            mBizDataset.insertString("fund_account", fundAccount);
        }
    }

    /**
     * 交易所类别：
     *
     * @param exgType 交易所类别：
     */
    public void setExgType(String exgType) {
        if (mBizDataset != null) {
            mBizDataset.insertString("exchange_type", exgType);
        }
    }

    /**
     * 起始日期
     *
     * @param beginDate 起始日期
     */
    public void setBeginDate(String beginDate) {
        if (mBizDataset != null) {
            // The same date is written first under begin_date and then under start_date, so the
            // dataset carries it under both keys. Removing either line leaves only one of them,
            // while setEndDate writes end_date alone.
            mBizDataset.insertString("begin_date", beginDate);
            mBizDataset.insertString("start_date", beginDate);

        }
    }

    /**
     * 结束日期
     *
     * @param endDate 结束日期
     */
    public void setEndDate(String endDate) {
        if (mBizDataset != null) {
            // Only end_date is written; there is no second key as there is for the begin date.
            mBizDataset.insertString("end_date", endDate);
        }
    }
}
