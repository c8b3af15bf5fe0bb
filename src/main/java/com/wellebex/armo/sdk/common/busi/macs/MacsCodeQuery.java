/*
 * Searches stocks (function 200). Setters fill the request with the search code, page size, page
 * number, start index and market filter. A reply is read as stock code, key, name, pinyin and a
 * numeric stock type. Without a dataset, setters are no-ops and getters return "" or 0.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 股票查询
 */
public class MacsCodeQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 200;

    public MacsCodeQuery(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsCodeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 设置查询代码
     */
    public void setCode(String code) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("code");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("code", code);
        }
    }

    /**
     * 设置查询条目数
     */
    public void setCount(int count) {
        // count, page_no and start_index are written with updateInt, while type uses updateLong,
        // matching each setter's parameter type.
        if (mBizDataset != null) {
            mBizDataset.addColumn("count");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateInt("count", count);
        }
    }

    /**
     * 设置页号
     */
    public void setPageNo(int pageNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("page_no");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateInt("page_no", pageNo);
        }
    }

    /**
     * 设置起始位置
     */
    public void setStartIndex(int startIndex) {
        // page_no and start_index can both be set in one request; nothing here reconciles them, so
        // the caller decides which to fill.
        if (mBizDataset != null) {
            mBizDataset.addColumn("start_index");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateInt("start_index", startIndex);
        }
    }

    /**
     * 设置查询类型：0 全部1 仅上海，2 仅深圳
     */
    public void setType(long type) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateLong("type", type);
        }
    }

    /**
     * 获取股票代码
     */
    public String getStockCode() {
        return mBizDataset != null ? mBizDataset.getString("stock_code") : "";
    }

    /**
     * 获取股票key
     */
    public String getStockKey() {
        return mBizDataset != null ? mBizDataset.getString("stock_key") : "";
    }

    /**
     * 获取股票名称
     */
    public String getStockName() {
        return mBizDataset != null ? mBizDataset.getString("stock_name") : "";
    }

    /**
     * 获取股票代码拼音
     */
    public String getStockPy() {
        return mBizDataset != null ? mBizDataset.getString("stock_py") : "";
    }

    /**
     * 获取股票类型
     */
    public long getStockType() {
        // stock_type comes back as a long and is a separate column from the type market filter
        // sent in the request.
        return mBizDataset != null ? mBizDataset.getLong("stock_type") : 0;
    }
}
