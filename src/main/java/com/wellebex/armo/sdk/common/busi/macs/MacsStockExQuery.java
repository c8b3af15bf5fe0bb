/*
 * Queries stocks by code, count and type, and reads code, name, type, exchange category and
 * stock_py for each reply row. Request values go through putParam as text. Reply values come
 * straight from mBizDataset. A new request gets function id 217 from the superclass constructor. A
 * wrapped reply gets it from setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 股票扩展查询（代码、名称、类型、交易类别）（功能号 217）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsStockExQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 217;

    public MacsStockExQuery() {
        super(FUNCTION_ID);
    }

    public MacsStockExQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCode(String value) {
        putParam("code", value);
    }

    public void setCode(long value) {
        putParam("code", String.valueOf(value));
    }

    public void setCount(String value) {
        putParam("count", value);
    }

    public void setCount(long value) {
        // setCount(20) sends "20". The server receives the count as text either way.
        putParam("count", String.valueOf(value));
    }

    public void setType(String value) {
        putParam("type", value);
    }

    public void setType(long value) {
        putParam("type", String.valueOf(value));
    }

    public String getStockCode() {
        return mBizDataset != null ? mBizDataset.getString("stock_code") : "";
    }

    public String getStockName() {
        return mBizDataset != null ? mBizDataset.getString("stock_name") : "";
    }

    public long getStockType() {
        // stock_type is read as a long. The value is 0 when there is no dataset, the same as a
        // real type of 0.
        return mBizDataset != null ? mBizDataset.getLong("stock_type") : 0;
    }

    public String getExchangeType() {
        // Unlike stock_type, exchange_type is returned as text, with "" when there is no dataset.
        return mBizDataset != null ? mBizDataset.getString("exchange_type") : "";
    }

    public String getStockPy() {
        return mBizDataset != null ? mBizDataset.getString("stock_py") : "";
    }
}
