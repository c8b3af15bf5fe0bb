/*
 * Function 711 request that fills occur_amount, stock_account, stock_code and valid_date in
 * mBizDataset and reads serial_no from the reply. Setters follow the shared pattern: add the
 * column, append a row only when none exists, and write the string. With a null dataset, the
 * setters do nothing and the getter returns an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>证券信用冻结<br>
 * 功能号 711<br>
 */
public class SecuCreditFreezePacket extends TradePacket {

    /**
     * 功能号：711
     */
    public static final int FUNCTION_ID = 711;

    public SecuCreditFreezePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SecuCreditFreezePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setOccurAmount(String occurAmount) {
        // The amount is kept as a string; no numeric checking happens here.
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_amount");
            // Only an empty dataset gets a new row, so the four setters can run in any order
            // without adding extra rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_amount", occurAmount);
        }
    }

    public String getSerialNo() {
        // Only meaningful on a reply; nothing in this class writes serial_no.
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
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

    public void setValidDate(String validDate) {
        // The date is stored as given, with no format check.
        if (mBizDataset != null) {
            mBizDataset.addColumn("valid_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("valid_date", validDate);
        }
    }
}
