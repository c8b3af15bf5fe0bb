/*
 * Builds the function 716 request in the margin subsystem, whose only input is the stock code. The
 * setter adds the column, appends a row if the dataset is empty and writes the value, and it skips
 * everything when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融券证券担保信息查询<br>
 * 功能号 716<br>
 */
public class MarginSloSecuAssureInfoQuery extends MarginTradePacket {

    /**
     * 功能号：716
     */
    public static final int FUNCTION_ID = 716;

    public MarginSloSecuAssureInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSloSecuAssureInfoQuery(byte[] data) {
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
