/*
 * Cancel request for an ETF cash purchase, function 28431, identifying the entrust by number and
 * date along with amount, ETF code type, account and code. Every setter adds its column, creates
 * the first row if the dataset is empty and writes the string. With no dataset, the setters do
 * nothing.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>ETF现金申购撤销<br>
 * 功能号 28431<br>
 */
public class EtfCashPurchaseCancelPacket extends TradePacket {

    /**
     * 功能号：28431
     */
    public static final int FUNCTION_ID = 28431;

    public EtfCashPurchaseCancelPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EtfCashPurchaseCancelPacket(byte[] data) {
        super(data);
        // The function id is set after the base constructor, so reply packets keep 28431.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setEntrustDate(String entrustDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_date", entrustDate);
        }
    }

    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            // Only the first setter appends a row. The rest fill columns of the existing data.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The entrust number and date go in as strings with no format check.
            mBizDataset.updateString("entrust_no", entrustNo);
        }
    }

    public void setEtfcodeType(String etfcodeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("etfcode_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The column is etfcode_type, and its value is not checked against any set of codes
            // here.
            mBizDataset.updateString("etfcode_type", etfcodeType);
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
