/*
 * Builds the function 28847 request from four string fields (fund_code, fund_company,
 * stock_account and trans_account) stored in the inherited mBizDataset, with no getters for the
 * reply. Each setter adds its column, appends a row only when the dataset has none, then writes
 * the value, so any call order leaves a single row.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>现金产品撤销<br>
 * 功能号 28847<br>
 */
public class CashProductCancelPacket extends TradePacket {

    /**
     * 功能号：28847
     */
    public static final int FUNCTION_ID = 28847;

    public CashProductCancelPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CashProductCancelPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * fund_code is passed through unchanged, and an empty or null argument is handed to
     * updateString as is.
     */
    public void setFundCode(String fundCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_code", fundCode);
        }
    }

    public void setFundCompany(String fundCompany) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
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

    /**
     * trans_account goes in as given, and nothing here checks it against stock_account, which is a
     * separate column.
     */
    public void setTransAccount(String transAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_account", transAccount);
        }
    }
}
