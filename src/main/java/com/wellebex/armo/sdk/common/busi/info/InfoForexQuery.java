/*
 * Foreign exchange quote packet for MACS function 601. Setters go through putParam, which writes
 * one string column, and each field has a long overload that converts with String.valueOf before
 * writing. Getters read base_currency, local_currency, their names and new_price from the reply.
 * They return an empty string when there is no dataset, so an empty result cannot tell a missing
 * dataset from an empty field.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 外汇行情查询（功能号 601）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class InfoForexQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 601;

    public InfoForexQuery() {
        super(FUNCTION_ID);
    }

    public InfoForexQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setPositionStr(String value) {
        putParam("position_str", value);
    }

    public void setPositionStr(long value) {
        putParam("position_str", String.valueOf(value));
    }

    public void setRequestNum(String value) {
        putParam("request_num", value);
    }

    /**
     * For example, setRequestNum(20) stores "20" and setRequestNum(-1) stores "-1"; no range check
     * is made.
     */
    public void setRequestNum(long value) {
        putParam("request_num", String.valueOf(value));
    }

    public void setBaseCurrency(String value) {
        putParam("base_currency", value);
    }

    public void setBaseCurrency(long value) {
        putParam("base_currency", String.valueOf(value));
    }

    public void setBaseCurrencyName(String value) {
        putParam("base_currency_name", value);
    }

    public void setBaseCurrencyName(long value) {
        putParam("base_currency_name", String.valueOf(value));
    }

    public void setLocalCurrency(String value) {
        putParam("local_currency", value);
    }

    public void setLocalCurrency(long value) {
        putParam("local_currency", String.valueOf(value));
    }

    public void setLocalCurrencyName(String value) {
        putParam("local_currency_name", value);
    }

    public void setLocalCurrencyName(long value) {
        putParam("local_currency_name", String.valueOf(value));
    }

    /**
     * Getters take no row argument; each returns whatever getString gives for its column.
     */
    public String getBaseCurrency() {
        return mBizDataset != null ? mBizDataset.getString("base_currency") : "";
    }

    public String getBaseCurrencyName() {
        return mBizDataset != null ? mBizDataset.getString("base_currency_name") : "";
    }

    public String getLocalCurrency() {
        return mBizDataset != null ? mBizDataset.getString("local_currency") : "";
    }

    public String getLocalCurrencyName() {
        return mBizDataset != null ? mBizDataset.getString("local_currency_name") : "";
    }

    /**
     * new_price has no setter here; it is only read back from the reply.
     */
    public String getNewPrice() {
        return mBizDataset != null ? mBizDataset.getString("new_price") : "";
    }
}
