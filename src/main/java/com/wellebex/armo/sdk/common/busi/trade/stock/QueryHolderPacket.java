/*
 * Models a securities-account query with function number 407 on top of TradePacket. Four request
 * setters write stock code, row count, position string and exchange type into the inherited
 * mBizDataset. The getters read account fields back from the same dataset by column name:
 * shareholder code, seat number, status and main flags, fund account, exchange and account name.
 * Every accessor checks mBizDataset for null first, so with no dataset a setter does nothing and a
 * getter returns null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票业务 - 查询证券账户<br>
 * <p/>
 * <b>接口含义：</b><br>
 * 查询证券账户<br>
 * 功能号 407<br>
 */
@Deprecated
public class QueryHolderPacket extends TradePacket {
    /**
     * 功能号：407
     */
    public static final int FUNCTION_ID = 407;

    /**
     * ..............................................................
     * 构造函数
     * ..............................................................
     */
    public QueryHolderPacket() {
        // Passes packet type 103 and FUNCTION_ID (407) to TradePacket for a freshly built packet.
        super(103, FUNCTION_ID);
    }

    public QueryHolderPacket(int packetType, int functionId) {
        // Forwards both arguments without checking that functionId is 407.
        super(packetType, functionId);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param buffer 应答的数据包
     */
    public QueryHolderPacket(byte[] buffer) {
        super(buffer);
        // Runs after super(buffer), so 407 is the last function number set, whatever the
        // superclass took from the buffer.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * 应答输出部分
     */

    /**
     * 股东代码
     *
     * @return 股东代码
     */
    public String getStockAccount() {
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
     * 是否登记本代码
     *
     * @return 是否登记本代码
     */
    public String getRegister() {
        // Returns the raw register column as a String; no boolean conversion happens here despite
        // the yes/no wording of the Javadoc.
        return (mBizDataset != null) ? mBizDataset.getString("register") : null;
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
     * 是否主股东
     *
     * @return 是否主股东
     */
    public String getMainFlag() {
        // Like getRegister, returns main_flag as raw text; the caller interprets the value.
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : null;
    }

    /**
     * 股东状态
     *
     * @return 股东状态
     */
    public String getHolderStatus() {
        return (mBizDataset != null) ? mBizDataset.getString("holder_status") : null;
    }

    /**
     * 客户资金帐号
     *
     * @return 客户资金帐号
     */
    @Override
    public String getFundAccount() {
        // Overrides the inherited accessor to read fund_account from mBizDataset, returning null
        // when no dataset exists.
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
     * 交易所类别名称
     *
     * @return 交易所类别名称
     */
    public String getExgName() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_name") : null;
    }

    /**
     * 证券账户名称
     *
     * @return 证券账户名称
     */
    public String getAccountName() {
        return (mBizDataset != null) ? mBizDataset.getString("account_name") : null;
    }

    /**
     * 股票代码
     *
     * @param stockCode 股票代码
     */
    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            // This packet can write stock_code but has no getter for it; the result side exposes
            // the account fields only.
            mBizDataset.insertString("stock_code", stockCode);
        }
    }

    /**
     * 请求行数
     *
     * @param requestNum 请求行数
     */
    public void setRequestNum(String requestNum) {
        if (mBizDataset != null) {
            // The row count is a String handed to insertString without validation.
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
            // Writes exchange_type, the same column getExgType reads; with no dataset the call has
            // no effect.
            mBizDataset.insertString("exchange_type", exgType);
        }
    }
}
