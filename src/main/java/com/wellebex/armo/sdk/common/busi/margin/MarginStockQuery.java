/*
 * Function 28727 request in the margin subsystem that takes a stock code. setStockCode adds the
 * column, appends a row when the dataset is empty and writes the code, or does nothing when there
 * is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券股票查询<br>
 * 功能号 28727<br>
 */
public class MarginStockQuery extends MarginTradePacket {

    /**
     * 功能号：28727
     */
    public static final int FUNCTION_ID = 28727;

    public MarginStockQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginStockQuery(byte[] data) {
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
}
