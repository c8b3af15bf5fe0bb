/*
 * Models a query of the current day's deals with function number 402 on top of TradePacket.
 * Request setters write stock code, shareholder account, row count, position string and exchange
 * type into the inherited mBizDataset. The getters read each deal's stock, entrust and business
 * fields back from the same dataset by column name. Every accessor checks mBizDataset for null
 * first, so with no dataset a setter does nothing and a getter returns null. It shares most
 * getters with the 411 history packet, but it has no date setters and it reads type_name,
 * business_status and bs_name.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票业务 - 查询当日成交<br>
 * <p/>
 * <b>接口含义：</b><br>
 * 查询当日成交<br>
 * 功能号 402<br>
 */
@Deprecated
public class QueryTDDealPacket extends TradePacket {
    /**
     * 功能号：402
     */
    public static final int FUNCTION_ID = 402;

    /**
     * ..............................................................
     * 构造函数
     * ..............................................................
     */
    public QueryTDDealPacket() {
        // Passes packet type 103 and FUNCTION_ID (402) to TradePacket for a newly built packet.
        super(103, FUNCTION_ID);
    }

    public QueryTDDealPacket(int packetType, int functionId) {
        // Forwards both values without checking that functionId is 402.
        super(packetType, functionId);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param buffer 应答的数据包
     */
    public QueryTDDealPacket(byte[] buffer) {
        super(buffer);
        // Runs after super(buffer), so 402 is the last function number set, whatever the
        // superclass took from the buffer.
        setFunctionId(FUNCTION_ID);
    }


    /**
     * 应答输出部分
     */

    public String getTypeName() {
        // Reads type_name, whereas the 411 history packet's getTypeName reads business_type_name.
        return (mBizDataset != null) ? mBizDataset.getString("type_name") : null;
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : null;
    }

    public String getStockCode() {
        // Reads stock_code, the same column setStockCode writes.
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : null;
    }


    public String getStockAccount() {
        // Reads stock_account, the column setStockAccount writes.
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : null;
    }

    public String getBizStatus() {
        // business_status and status_name are separate columns, each read by its own getter.
        return (mBizDataset != null) ? mBizDataset.getString("business_status") : null;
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

    public String getPosition() {
        // Reads position_str, the column setPosition writes.
        return (mBizDataset != null) ? mBizDataset.getString("position_str") : null;
    }


    public String getExgTypeName() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type_name") : null;
    }

    public String getExgType() {
        // Reads exchange_type, the column setExgType writes; exchange_type_name comes from
        // getExgTypeName.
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
        // entrust_bs is a separate column from bs_name, which getBsName reads; each is returned as
        // stored.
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
        // Amounts and prices are returned as text, so any sum or comparison needs parsing by the
        // caller, with a null check first.
        return (mBizDataset != null) ? mBizDataset.getString("business_balance") : null;
    }

    /**
     * 成交数量
     *
     * @return 成交数量
     */
    public String getBizAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("business_amount") : null;
    }

    /**
     * 买卖标志
     *
     * @return 买卖标志
     */
    public String getBsName() {
        // Reads bs_name, a column that the 411 history packet has no getter for.
        return (mBizDataset != null) ? mBizDataset.getString("bs_name") : null;
    }


    /**
     * 股票代码
     *
     * @param stockCode 股票代码
     */
    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            // Writes stock_code, the same column getStockCode reads back.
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
            // The row count goes to insertString as given, with no numeric or range validation.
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
     * 交易所类别
     *
     * @param exgType 交易所类别
     */
    public void setExgType(String exgType) {
        if (mBizDataset != null) {
            // Writes exchange_type, the column getExgType reads; with no dataset the value is
            // dropped silently.
            mBizDataset.insertString("exchange_type", exgType);
        }
    }

}
