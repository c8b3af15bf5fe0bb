/*
 * Builds the request for function 28761 entirely through setters: stock account, code, price,
 * amount and the entrust_bs value are each written as strings into the inherited mBizDataset. A
 * row is appended only while the dataset has none. There are no getters, so for a packet built
 * from reply bytes this class only resets the function id to 28761.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>融资打新新股票委托<br>
 * 功能号 28761<br>
 */
public class RzdxNewStockEntrustPacket extends TradePacket {

    /**
     * 功能号：28761
     */
    public static final int FUNCTION_ID = 28761;

    public RzdxNewStockEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RzdxNewStockEntrustPacket(byte[] data) {
        super(data);
        // Runs after super(data) because Java allows nothing before the super call, and it leaves
        // the packet tagged 28761.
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

    /**
     * entrust_bs is passed through unchanged. No allowed values are checked here, so whatever
     * string the caller supplies is stored.
     */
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
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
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
     * If mBizDataset is null, this and every other setter return without effect, so fields set
     * before a dataset exists are lost.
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
