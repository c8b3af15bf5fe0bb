/*
 * Global stock index packet for MACS function 602. The request carries only position_str and
 * request_num, each settable as a String or a long through putParam. The reply is read by sixteen
 * getters covering code, names, region, dates and the en_ prefixed fields. All values come back as
 * strings, so numeric parsing and its failure handling belong to the caller.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 全球股指查询（功能号 602）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class InfoGlobalStockIndexQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 602;

    public InfoGlobalStockIndexQuery() {
        super(FUNCTION_ID);
    }

    public InfoGlobalStockIndexQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setPositionStr(String value) {
        putParam("position_str", value);
    }

    /**
     * setPositionStr(123) stores "123", the same text that setPositionStr("123") would store.
     */
    public void setPositionStr(long value) {
        putParam("position_str", String.valueOf(value));
    }

    public void setRequestNum(String value) {
        putParam("request_num", value);
    }

    public void setRequestNum(long value) {
        putParam("request_num", String.valueOf(value));
    }

    /**
     * Each getter reads one column by name with no row argument, and every getter falls back to ""
     * when the dataset is null.
     */
    public String getCode() {
        return mBizDataset != null ? mBizDataset.getString("code") : "";
    }

    public String getSimpleName() {
        return mBizDataset != null ? mBizDataset.getString("simple_name") : "";
    }

    public String getSimplePinyin() {
        return mBizDataset != null ? mBizDataset.getString("simple_pinyin") : "";
    }

    public String getRegion() {
        return mBizDataset != null ? mBizDataset.getString("region") : "";
    }

    /**
     * Dates are returned as the raw strings from the reply, with no parsing or format check.
     */
    public String getEndDate() {
        return mBizDataset != null ? mBizDataset.getString("end_date") : "";
    }

    public String getIndexbaseDate() {
        return mBizDataset != null ? mBizDataset.getString("indexbase_date") : "";
    }

    public String getEnClose() {
        return mBizDataset != null ? mBizDataset.getString("en_close") : "";
    }

    public String getEnMax() {
        return mBizDataset != null ? mBizDataset.getString("en_max") : "";
    }

    public String getEnMin() {
        return mBizDataset != null ? mBizDataset.getString("en_min") : "";
    }

    public String getEnOpen() {
        return mBizDataset != null ? mBizDataset.getString("en_open") : "";
    }

    /**
     * The en_ values are passed through untouched; an empty string may mean either that there is
     * no dataset or that the field is empty.
     */
    public String getEnPriceGrowth() {
        return mBizDataset != null ? mBizDataset.getString("en_price_growth") : "";
    }

    public String getEnPriceUp() {
        return mBizDataset != null ? mBizDataset.getString("en_price_up") : "";
    }

    public String getEnIndexbase() {
        return mBizDataset != null ? mBizDataset.getString("en_indexbase") : "";
    }

    public String getEnBalance() {
        return mBizDataset != null ? mBizDataset.getString("en_balance") : "";
    }

    public String getEnMarketValue() {
        return mBizDataset != null ? mBizDataset.getString("en_market_value") : "";
    }

    public String getEnWeightedAverage() {
        return mBizDataset != null ? mBizDataset.getString("en_weighted_average") : "";
    }
}
