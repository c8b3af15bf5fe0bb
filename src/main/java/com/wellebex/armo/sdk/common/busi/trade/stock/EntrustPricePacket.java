/*
 * Function 301 packet that writes five request fields into mBizDataset and reads
 * elig_riskmatch_flag and enable_amount from the reply. Each setter adds its column, appends a row
 * only if the dataset has none, and writes the string. The getters fall back to an empty string
 * when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>委托价格<br>
 * 功能号 301<br>
 */
public class EntrustPricePacket extends TradePacket {

    /**
     * 功能号：301
     */
    public static final int FUNCTION_ID = 301;

    public EntrustPricePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EntrustPricePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEligRiskmatchFlag() {
        // Returned as stored; interpreting the flag value is left to the caller.
        return (mBizDataset != null) ? mBizDataset.getString("elig_riskmatch_flag") : "";
    }

    public String getEnableAmount() {
        // Returned as a string, empty when there is no dataset, so parse with that case in mind.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public void setEntrustBs(String entrustBs) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_bs");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_bs", entrustBs);
        }
    }

    public void setEntrustPrice(String entrustPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            // Only the first setter on an empty dataset appends a row; for instance, setStockCode
            // then setEntrustPrice leaves one appended row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
        }
    }

    public void setEntrustProp(String entrustProp) {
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
