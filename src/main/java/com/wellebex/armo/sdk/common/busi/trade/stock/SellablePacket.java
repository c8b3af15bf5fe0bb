/*
 * Function 300 packet: setters place entrust_bs, entrust_prop, exchange_type, stock_account and
 * stock_code into mBizDataset, and getEnableAmount reads enable_amount from the reply. The setters
 * may be called in any order; whichever runs first on an empty dataset appends the one row the
 * rest reuse.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>可卖<br>
 * 功能号 300<br>
 */
public class SellablePacket extends TradePacket {

    /**
     * 功能号：300
     */
    public static final int FUNCTION_ID = 300;

    public SellablePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SellablePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * enable_amount comes back as a string; any numeric conversion is left to the caller.
     */
    public String getEnableAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    /**
     * Writes column entrust_bs; the column name, not the method name, is what the dataset holds,
     * and setEtstProp and setExgType likewise write entrust_prop and exchange_type.
     */
    public void setEtstBs(String entrustBs) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_bs");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_bs", entrustBs);
        }
    }

    public void setEtstProp(String entrustProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_prop", entrustProp);
        }
    }

    public void setExgType(String exchangeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("exchange_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("exchange_type", exchangeType);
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
     * A second call finds a row already present and so appends nothing; updateString targets the
     * same stock_code column again.
     */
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
