/*
 * Models a holdings query whose FUNCTION_ID is 403, built on TradePacket. Request setters write
 * stock code, shareholder account, row count, position string and exchange type into the inherited
 * mBizDataset. The getters read holding details back from the same dataset by column name, such as
 * quantities, cost and last prices, market value, floating profit and loss, and flags. Every
 * accessor first checks mBizDataset for null, so with no dataset a setter does nothing and a
 * getter returns null. All values are exchanged as String.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票业务 - 查询持仓<br>
 * <p/>
 * <b>接口含义：</b><br>
 * 查询持仓<br>
 */
@Deprecated
public class QueryStockPacket extends TradePacket {
    /**
     * 功能号：403
     */
    public static final int FUNCTION_ID = 403;

    /**
     * ..............................................................
     * 构造函数
     * ..............................................................
     */
    public QueryStockPacket() {
        // Passes packet type 103 and FUNCTION_ID (403) to TradePacket; FUNCTION_ID is the only
        // place this class's function number appears.
        super(103, FUNCTION_ID);
    }

    public QueryStockPacket(int packetType, int functionId) {
        // Forwards any packet type and function number without checking them against 403.
        super(packetType, functionId);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param buffer 应答的数据包
     */
    public QueryStockPacket(byte[] buffer) {
        super(buffer);
        // Runs after super(buffer), so 403 is the last function number set, whatever the
        // superclass read from the buffer.
        setFunctionId(FUNCTION_ID);
    }


    /**
     * 应答输出部分
     */
    /**
     * 停买撤标志
     *
     * @return 停买撤标志
     */

    public String getTbcbj() {
        // Returns the tbcbj column exactly as stored; no flag decoding is done here.
        return (mBizDataset != null) ? mBizDataset.getString("tbcbj") : null;
    }

    /**
     * 停证转标志
     *
     * @return 停证转标志
     */
    public String getTbbbj() {
        // Returns the tbbbj column exactly as stored, with the same null rule as every getter in
        // this class.
        return (mBizDataset != null) ? mBizDataset.getString("tbbbj") : null;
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
     * 股票代码
     *
     * @return 股票代码
     */
    public String getStockCode() {
        // Reads stock_code, the same column setStockCode writes.
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : null;
    }

    /**
     * 股东代码
     *
     * @return 股东代码
     */
    public String getStockAccount() {
        // Reads stock_account, the same column setStockAccount writes.
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : null;
    }

    /**
     * 席位编号
     *
     * @return 席位编号
     */
    public String getSeatNum() {
        return (mBizDataset != null) ? mBizDataset.getString("seat_no") : null;
    }

    /**
     * 定位串
     *
     * @return 定位串
     */
    public String getPosition() {
        // Reads position_str, the column setPosition writes.
        return (mBizDataset != null) ? mBizDataset.getString("position_str") : null;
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
     * 市值
     *
     * @return 市值
     */
    public String getMarketValue() {
        // Market value arrives as text, so arithmetic on it needs parsing by the caller, and that
        // parsing must handle a null result.
        return (mBizDataset != null) ? mBizDataset.getString("market_value") : null;
    }

    /**
     * 最新价格
     *
     * @return 最新价格
     */
    public String getLastPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("last_price") : null;
    }

    /**
     * 持仓成本价
     *
     * @return 持仓成本价
     */
    public String getKeepCostPrice() {
        // Cost figures come from three columns, keep_cost_price, cost_price and av_buy_price; each
        // getter reads only its own column, with no fallback between them.
        return (mBizDataset != null) ? mBizDataset.getString("keep_cost_price") : null;
    }

    /**
     * 浮动盈亏比例
     *
     * @return 浮动盈亏比例
     */
    public String getIcmBlsRatio() {
        // The ratio is returned as stored text; nothing here converts it to a percentage or
        // number.
        return (mBizDataset != null) ? mBizDataset.getString("income_balance_ratio") : null;
    }

    /**
     * 浮动盈亏
     *
     * @return 浮动盈亏
     */
    public String getIcmBls() {
        return (mBizDataset != null) ? mBizDataset.getString("income_balance") : null;
    }

    /**
     * 手数标志
     *
     * @return 手数标志
     */
    public String getHandFlag() {
        // Returns hand_flag as a raw String for the caller to interpret.
        return (mBizDataset != null) ? mBizDataset.getString("hand_flag") : null;
    }

    /**
     * 客户资金帐号
     *
     * @return 客户资金帐号
     */
    @Override
    public String getFundAccount() {
        // Overrides the inherited accessor to read fund_account from mBizDataset, with null when
        // there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("fund_account") : null;
    }

    /**
     * 交易所类别
     *
     * @return 交易所类别
     */
    public String getExgType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : null;
    }

    /**
     * 股份可用/撤销数量
     *
     * @return 股份可用/撤销数量
     */
    public String getEnableAmount() {
        // Returns enable_amount as text, separate from current_amount, which getCurAmount reads.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : null;
    }

    /**
     * 当前拥股数量
     *
     * @return 当前拥股数量
     */
    public String getCurAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("current_amount") : null;
    }

    /**
     * 参考成本价
     *
     * @return 参考成本价
     */
    public String getCostPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("cost_price") : null;
    }

    /**
     * 摊薄浮动盈亏
     *
     * @return 摊薄浮动盈亏
     */
    public String getAvIcmBls() {
        // Reads av_income_balance, a separate column from income_balance, which getIcmBls reads.
        return (mBizDataset != null) ? mBizDataset.getString("av_income_balance") : null;
    }

    /**
     * 当前成本价
     *
     * @return 当前成本价
     */
    public String getAvBuyPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("av_buy_price") : null;
    }


    /**
     * 股票代码
     *
     * @param stockCode 股票代码
     */
    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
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
     * 最大请求行数
     *
     * @param requestNum 最大请求行数
     */
    public void setRequestNum(String requestNum) {
        if (mBizDataset != null) {
            // The row count is a String given to insertString with no range check, so an empty or
            // non-numeric value passes through unchanged.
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
     * 交易所类型
     *
     * @param exgType 交易所类型
     */
    public void setExgType(String exgType) {
        if (mBizDataset != null) {
            // Writes exchange_type, the column getExgType reads; with no dataset the value is
            // dropped silently.
            mBizDataset.insertString("exchange_type", exgType);
        }
    }
}
