package com.wellebex.trade.general.ipo.model;

/**
 * Describe: 配号与中签, one row of the lucky-number list, kept as the strings the query returns.
 **/
public final class IpoLucklyModel {

    private String stockName; // 股票名称

    private String stockCode; // 证券代码

    private String purchaseDate; // 申购日期

    private String serialNo; // 起始配号

    private String peihaoAmount; // 配号数量

    private String luckyAmount; // 中签数量

    private boolean isConvertible = false;

    private boolean isLucky = false;

    public final String getStockName() {
        return stockName;
    }

    public final String getStockCode() {
        return stockCode;
    }

    public final String getPurchaseDate() {
        return purchaseDate;
    }

    public final String getSerialNo() {
        return serialNo;
    }

    public final String getPeihaoAmount() {
        return peihaoAmount;
    }

    public final String getLuckyAmount() {
        return luckyAmount;
    }

    public final boolean isConvertible() {
        return isConvertible;
    }

    public final boolean isLucky() {
        return isLucky;
    }
}
