/*
 * Builds the block-constituent paging request and reads each constituent from the reply. Callers
 * fill block_name, start and count through putParam, always as text, then read stock_code,
 * stock_name and stock_type. The no-argument constructor starts an outgoing request. The byte
 * array constructor wraps received data and then applies function id 231.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 板块成分股分页查询（功能号 231）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsQueryBlockStocksPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 231;

    public MacsQueryBlockStocksPacket() {
        super(FUNCTION_ID);
    }

    public MacsQueryBlockStocksPacket(byte[] data) {
        super(data);
        // Runs after the superclass constructor, so 231 is the last id passed to setFunctionId for
        // a wrapped reply.
        setFunctionId(FUNCTION_ID);
    }

    public void setBlockName(String value) {
        putParam("block_name", value);
    }

    public void setBlockName(long value) {
        // Long overloads send the number as its decimal text, so setBlockName(5) stores "5" and -1
        // stores "-1".
        putParam("block_name", String.valueOf(value));
    }

    public void setCount(String value) {
        putParam("count", value);
    }

    public void setCount(long value) {
        putParam("count", String.valueOf(value));
    }

    public void setStart(String value) {
        putParam("start", value);
    }

    public void setStart(long value) {
        putParam("start", String.valueOf(value));
    }

    public String getStockCode() {
        return mBizDataset != null ? mBizDataset.getString("stock_code") : "";
    }

    public String getStockName() {
        return mBizDataset != null ? mBizDataset.getString("stock_name") : "";
    }

    public long getStockType() {
        // Yields 0 when there is no dataset, so 0 covers both a missing reply and a stock_type of
        // 0.
        return mBizDataset != null ? mBizDataset.getLong("stock_type") : 0;
    }
}
