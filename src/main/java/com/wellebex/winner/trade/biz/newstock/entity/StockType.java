/*
 * Plain holder for a stock type string and a sub-type string, with getters and setters and no
 * checks on the values.
 */
package com.wellebex.winner.trade.biz.newstock.entity;

public class StockType {
    private String stockType;
    private String subStockType;

    public String getSubStockType() {
        return subStockType;
    }

    public void setSubStockType(String subStockType) {
        this.subStockType = subStockType;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }
}
