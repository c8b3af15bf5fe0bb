/*
 * Handles function 28763. Three setters put stock_account, stock_code and entrust_price into the
 * inherited mBizDataset for the request. Four getters read enable_amount, enable_balance,
 * ipo_balance and self_balance from a reply. All values pass as strings in both directions, and
 * nothing is parsed here.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>融资打新新股票代码确认<br>
 * 功能号 28763<br>
 */
public class RzdxNewStockCodeConfirmPacket extends TradePacket {

    /**
     * 功能号：28763
     */
    public static final int FUNCTION_ID = 28763;

    public RzdxNewStockCodeConfirmPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RzdxNewStockCodeConfirmPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Getters return "" when mBizDataset is null, so an empty string here does not by itself show
     * that the reply held an empty field.
     */
    public String getEnableAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public String getEnableBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_balance") : "";
    }

    /**
     * Writes entrust_price. Like every setter here, it adds the column on each call and appends a
     * row only when the row count is zero.
     */
    public void setEntrustPrice(String entrustPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
        }
    }

    public String getIpoBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("ipo_balance") : "";
    }

    public String getSelfBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("self_balance") : "";
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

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
