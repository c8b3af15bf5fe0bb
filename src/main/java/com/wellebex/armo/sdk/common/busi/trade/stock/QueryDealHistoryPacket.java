/*
 * Models a history-of-deals query with function number 411 on top of TradePacket. The setters
 * write request fields into the inherited mBizDataset under fixed column names: the date range,
 * stock code, shareholder account, row count, position string and exchange type. The getters read
 * result fields back out of that same dataset by column name. Every accessor first checks
 * mBizDataset for null, so a setter then does nothing and a getter returns null, with no exception
 * either way. The no-argument constructor starts a fresh packet, and the byte-array constructor
 * starts one from a buffer.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票业务 - 查询历史成交<br>
 * <p/>
 * <b>接口含义：</b><br>
 * 查询历史成交<br>
 * 功能号 411<br>
 */
@Deprecated
public class QueryDealHistoryPacket extends TradePacket {
    /**
     * 功能号：411
     */
    public static final int FUNCTION_ID = 411;

    /**
     * Passes packet type 103 and FUNCTION_ID (411) to the TradePacket constructor, so a packet
     * built this way carries this query's function number from the start.
     */
    public QueryDealHistoryPacket() {
        super(103, FUNCTION_ID);
    }

    /**
     * Hands both values straight to TradePacket; nothing here checks that functionId equals
     * FUNCTION_ID, so a caller can build this class with any function number.
     */
    public QueryDealHistoryPacket(int packetType, int functionId) {
        super(packetType, functionId);
    }

    public QueryDealHistoryPacket(byte[] buffer) {
        // The superclass is built from the buffer first, because Java requires the super call
        // before any other statement in a constructor.
        super(buffer);
        // Runs after super(buffer), so 411 is the last function number set, whatever the
        // superclass took from the buffer.
        setFunctionId(FUNCTION_ID);
    }


    /**
     * 应答输出部分
     */

    public String getTypeName() {
        // Reads business_type_name, while the same-named getter in the same-day deal packet reads
        // type_name, so the two classes are not interchangeable for this field.
        return (mBizDataset != null) ? mBizDataset.getString("business_type_name") : null;
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : null;
    }

    public String getStockCodeList() {
        // Despite the List suffix, returns the single String that getString gives for stock_code,
        // the same column setStockCode writes; no splitting is done here.
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : null;
    }


    public String getStockAccountList() {
        // Returns one String from stock_account, the column setStockAccount writes, not a
        // collection.
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : null;
    }

    public String getStatusName() {
        return (mBizDataset != null) ? mBizDataset.getString("status_name") : null;
    }

    public String getSerialNum() {
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : null;
    }

    public String getReportNum() {
        return (mBizDataset != null) ? mBizDataset.getString("report_no") : null;
    }

    public String getRemark() {
        return (mBizDataset != null) ? mBizDataset.getString("remark") : null;
    }

    public String getPstList() {
        // Reads position_str, the same column setPosition writes in this packet.
        return (mBizDataset != null) ? mBizDataset.getString("position_str") : null;
    }


    public String getExgTypeNameList() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type_name") : null;
    }

    public String getExgTypeList() {
        // Reads exchange_type, the column setExgType writes; getExgTypeNameList reads the separate
        // exchange_type_name column.
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : null;
    }

    public String getEtstPropName() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_prop_name") : null;
    }

    public String getEtstProp() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_prop") : null;
    }

    public String getEtstPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_price") : null;
    }

    public String getEtstNum() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : null;
    }

    public String getEtstBs() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_bs") : null;
    }

    public String getEtstAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_amount") : null;
    }

    public String getBizTime() {
        return (mBizDataset != null) ? mBizDataset.getString("business_time") : null;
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
     * 成交编号
     *
     * @return 成交编号
     */
    public String getBizNum() {
        return (mBizDataset != null) ? mBizDataset.getString("business_no") : null;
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
     * 成交金额
     *
     * @return 成交金额
     */
    public String getBizBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("business_balance") : null;
    }

    /**
     * 成交数量
     *
     * @return 成交数量
     */
    public String getBizAmount() {
        // Amounts, prices and balances in this class all come back as String, so any numeric
        // parsing, and its failure on null or non-numeric text, is left to the caller.
        return (mBizDataset != null) ? mBizDataset.getString("business_amount") : null;
    }


    /**
     * 起始日期
     *
     * @param beginDate 起始日期
     */
    public void setBeginDate(String beginDate) {
        // With no dataset the date is dropped silently, and the caller gets no signal that the
        // request field was never written.
        if (mBizDataset != null) {
            mBizDataset.insertString("begin_date", beginDate);
        }
    }

    /**
     * 结束日期
     *
     * @param endDate 结束日期
     */
    public void setEndDate(String endDate) {
        if (mBizDataset != null) {
            mBizDataset.insertString("end_date", endDate);
        }
    }

    /**
     * 股票代码
     *
     * @param stockCode 股票代码
     */
    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            // Writes the same stock_code column that getStockCodeList reads, so one column name
            // serves both the request field and the result field.
            mBizDataset.insertString("stock_code", stockCode);
        }
    }

    /**
     * 股东代码
     *
     * @param stockAccount 股东代码
     */
    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.insertString("stock_account", stockAccount);
        }
    }

    /**
     * 请求行数
     *
     * @param requestNum 请求行数
     */
    public void setRequestNum(String requestNum) {
        if (mBizDataset != null) {
            // The row count is taken as a String with no range or format check, so any text,
            // including null, is passed to insertString unchanged.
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
            // Writes position_str, the column getPstList reads back.
            mBizDataset.insertString("position_str", position);
        }
    }

    /**
     * 交易所类别
     *
     * @param exgType 交易所类别
     */
    public void setExgType(String exgType) {
        if (mBizDataset != null) {
            mBizDataset.insertString("exchange_type", exgType);
        }
    }
}
