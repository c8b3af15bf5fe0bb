/*
 * Request packet for the CDR sign operation; the constructors choose the first TradePacket
 * argument, and both setters write into a single shared row of the business dataset.
 */
package com.wellebex.winner.trade.biz.sign;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CdrSignPacket extends TradePacket {
    public CdrSignPacket() {
        super(112, 28943);
    }

    /**
     * The byte is not read; this overload only selects 103 in place of 112.
     */
    public CdrSignPacket(byte channel) {
        super(103, 28943);
    }
    /**
     * 设置股东代码
     * @param stockAccount
     */
    public final void setStockAccount(String stockAccount) {
        // Nothing is written when the dataset is null; whichever setter runs first appends the row
        // and the other reuses it.
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    /**
     * 设置交易市场
     * @param exchangeType
     */
    @Override
    public void setExchangeType(String exchangeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("exchange_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("exchange_type", exchangeType);
        }
    }
}
