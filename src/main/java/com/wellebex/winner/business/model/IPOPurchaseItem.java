/*
 * Serializable record of one subscription line: exchange and market types, stock name and code,
 * maximum and requested amounts, subscription code and price, error text, stock account, stock and
 * sub types, a unit and a show flag. Amounts and prices are held as strings exactly as given. The
 * classifier methods test the type fields against fixed codes.
 */
package com.wellebex.winner.business.model;

import android.text.TextUtils;

import java.io.Serializable;

public class IPOPurchaseItem implements Serializable {
    private String exChangeType;
    private String maketType;
    private String stockName;
    private String stockCode;
    private String maxPurchaseAmount;
    private String purchaseCode;
    private String purchasePrice;
    private String errorInfo;
    private String purchaseAmount;
    private String StockAccount;
    private String stockType;
    private String subStockType;
    /**
     * unit stays 0 until setUnit is called.
     */
    private int unit;
    /**
     * isShow starts false and changes only through setShow.
     */
    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getExChangeType() {
        return exChangeType;
    }
    public void setExChangeType(String exChangeType) {
        this.exChangeType = exChangeType;
    }
    public String getMaketType() {
        return maketType;
    }
    public void setMaketType(String maketType) {
        this.maketType = maketType;
    }
    public String getStockName() {
        return stockName;
    }
    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMaxPurchaseAmount() {
        return maxPurchaseAmount;
    }

    public void setMaxPurchaseAmount(String maxPurchaseAmount) {
        this.maxPurchaseAmount = maxPurchaseAmount;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(String purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public String getStockAccount() {
        return StockAccount;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setStockAccount(String stockAccount) {
        StockAccount = stockAccount;
    }

    public String getSubStockType() {
        return subStockType;
    }

    public void setSubStockType(String subStockType) {
        this.subStockType = subStockType;
    }

    public boolean isBond() {
        // Compares against the fixed code "G1". A null subStockType gives false.
        return "G1".equals(subStockType);
    }

    public String getStockNameAndCode() {
        // A null name or code is printed as "null"; a null code gives "<name> (null)".
        return stockName + " (" + stockCode + ")";
    }

    /**
     * Two items are equal only when both have the same non-empty stockCode and the same non-empty
     * stockName. An item with a null or empty code or name is not equal even to itself. Price,
     * amounts and the other fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof IPOPurchaseItem
                && !TextUtils.isEmpty(stockCode) && stockCode.equals(((IPOPurchaseItem) o).stockCode)
                && !TextUtils.isEmpty(stockName) && stockName.equals(((IPOPurchaseItem) o).stockName);
    }

    public boolean isKcb() {
        // True only for stockType "e" or "g". A null stockType gives false.
        return getStockType() != null && (getStockType().equals("e") || getStockType().equals("g"));
    }

    public boolean isHu() {
        // Calls equals on exChangeType, so that field must be set first. Returns true only for
        // "1".
        return exChangeType.equals("1");
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
