/*
 * Request packet for function 28529 holding entrust_no and stock_code as string columns of the
 * inherited mBizDataset. Constructed empty it starts a request; built from bytes it wraps a reply
 * and then resets the function id to 28529.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金货币基金赎回<br>
 * 功能号 28529<br>
 */
public class FundMonetaryRedPacket extends TradePacket {

    /**
     * 功能号：28529
     */
    public static final int FUNCTION_ID = 28529;

    public FundMonetaryRedPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundMonetaryRedPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * If the dataset has no rows, one is appended before the value is written, so this may be the
     * first setter called.
     */
    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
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
