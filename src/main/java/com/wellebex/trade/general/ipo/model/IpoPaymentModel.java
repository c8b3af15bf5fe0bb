/*
 * Mutable holder for one allotted subscription row, filled field by field from a query result and
 * read by the payment list adapter. Every value, amounts included, stays as the raw string
 * received. The isConvertible flag starts false and can only be switched on through
 * setConvertible, with no way to clear it.
 */
package com.wellebex.trade.general.ipo.model;

/**
 * Describe: 中一签
 **/

public final class IpoPaymentModel {

    private String exchangeType; // 交易市场

    private String stockName;// 股票名称

    private String stockCode; // 证券代码

    /**
     * Shown unchanged in the list's amount-due column.
     */
    private String luckyBalance;// 中签金额

    private String issuePrice; // 发行价格

    /**
     * The adapter cuts this at its first ".", so it must contain one, for example "10.00".
     */
    private String luckyAmount; // 中签数量

    private String stockAccount;//股东帐号

    /**
     * One-way flag: the presenter sets it only for rows from its convertible bond query, and the
     * adapter then draws the bond icon.
     */
    private boolean isConvertible = false;

    public final void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public final String getExchangeType() {
        return exchangeType;
    }

    public final void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public final String getStockName() {
        return stockName;
    }

    public final void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public final String getStockCode() {
        return stockCode;
    }

    public final void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public final String getLuckyBalance() {
        return luckyBalance;
    }

    public final void setLuckyBalance(String luckyBalance) {
        this.luckyBalance = luckyBalance;
    }

    public final String getIssuePrice() {
        return issuePrice;
    }

    public final void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    public final String getLuckyAmount() {
        return luckyAmount;
    }

    public final void setLuckyAmount(String luckyAmount) {
        this.luckyAmount = luckyAmount;
    }


    public final boolean isConvertible() {
        return isConvertible;
    }

    public final void setConvertible() {
        isConvertible = true;
    }
}
