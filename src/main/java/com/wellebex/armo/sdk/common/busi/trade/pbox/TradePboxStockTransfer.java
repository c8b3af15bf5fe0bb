/*
 * Request packet for the Pbox stock transfer, number 9412, carrying occur_amount, stock_account,
 * stock_code and trans_direction. Each of the four setters adds its column, appends a row only if
 * the dataset is still empty, then writes the string. They may therefore run in any order, and the
 * dataset gets a single row.
 */
package com.wellebex.armo.sdk.common.busi.trade.pbox;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易PB股票转账<br>
 * 功能号 9412<br>
 */
public class TradePboxStockTransfer extends TradePacket {

    /**
     * 功能号：9412
     */
    public static final int FUNCTION_ID = 9412;

    public TradePboxStockTransfer() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradePboxStockTransfer(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setOccurAmount(String occurAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_amount");
            // This check keeps the row count at one: the first setter on an empty dataset appends,
            // and later setters, seeing a count of 1, do not.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_amount", occurAmount);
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

    public void setTransDirection(String transDirection) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_direction", transDirection);
        }
    }
}
