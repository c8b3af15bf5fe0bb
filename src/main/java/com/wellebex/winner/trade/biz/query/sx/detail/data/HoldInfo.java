/*
 * Carries one holding's figures (profit, profit ratio, market value, cost price and three quantity
 * fields) as raw strings between the query packet and the detail page. TradeHoldDetailActivity
 * fills one instance from each row of the holdings packet and hands it to that row's presenter;
 * this class only stores and returns values.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.data;

public final class HoldInfo {
    /**
     * The fields are package-private, so code in this package can read or write them without the
     * setters; each stays null until set.
     */
    String incomeBalance; // 从接口请求
    String incomeBalanceRatio; // 从接口请求
    String marketValue; // 从接口请求
    String costPrice; // 从接口请求
    String currentAmount; // 从接口请求
    String holdAmount; // 从接口请求
    String enableAmount; // 从接口请求

    public HoldInfo() {
    }

    public final String getIncomeBalance() {
        return incomeBalance;
    }

    public final void setIncomeBalance(String incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    public final String getIncomeBalanceRatio() {
        return incomeBalanceRatio;
    }

    public final void setIncomeBalanceRatio(String incomeBalanceRatio) {
        this.incomeBalanceRatio = incomeBalanceRatio;
    }

    public final String getMarketValue() {
        return marketValue;
    }

    public final void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public final String getCostPrice() {
        return costPrice;
    }

    public final void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public final String getCurrentAmount() {
        return currentAmount;
    }

    public final void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public final String getHoldAmount() {
        return holdAmount;
    }

    public final void setHoldAmount(String holdAmount) {
        this.holdAmount = holdAmount;
    }

    public final String getEnableAmount() {
        return enableAmount;
    }

    public final void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }
}
