/*
 * Function-28864 query packet that takes stock_code and trans_type. Both setters add their column
 * to the inherited mBizDataset, append a row only when the dataset is empty, then write the
 * string, so the two values share one row whatever order they are set in. A null dataset makes the
 * setters no-ops. The byte-array constructor wraps a reply and sets the function id to 28864
 * again.
 */
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>三板市场新行情查询<br>
 * 功能号 28864<br>
 */
public class ThirdMarketNewQuoteQuery extends TradePacket {

    /**
     * 功能号：28864
     */
    public static final int FUNCTION_ID = 28864;

    public ThirdMarketNewQuoteQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ThirdMarketNewQuoteQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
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

    public void setTransType(String transType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_type", transType);
        }
    }
}
