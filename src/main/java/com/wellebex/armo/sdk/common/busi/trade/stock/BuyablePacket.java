/*
 * Prepares the function 301 request from stock account, stock code, entrust_price and
 * entrust_prop, and reads enable_amount back from the reply. All values are strings in the
 * inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>可买<br>
 * 功能号 301<br>
 */
public class BuyablePacket extends TradePacket {

    /**
     * 功能号：301
     */
    public static final int FUNCTION_ID = 301;

    public BuyablePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BuyablePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Yields "" if mBizDataset is null, so a caller that parses the result as a number must handle
     * the empty string.
     */
    public String getEnableAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    /**
     * Stores the price under entrust_price, the same column name that
     * RzdxNewStockEntrustPacket.setEntrustPrice uses.
     */
    public void setEtstPrice(String entrustPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
        }
    }

    /**
     * entrust_prop is stored verbatim. Like the price, it is a string with no check on its
     * content.
     */
    public void setEtstProp(String entrustProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_prop", entrustProp);
        }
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
