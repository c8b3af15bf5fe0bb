/*
 * Holds one trade fill row as a mutable bean: date, time, price, quantity and number are kept as
 * strings exactly as given, next to an int direction. Nothing is parsed or checked, so every
 * string field stays null and the direction stays 0 until its setter runs.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.data;

/**
 * 成交记录
 */

public final class DealRecord {

    /**
     * Date and time are stored apart as raw strings; no format is enforced here.
     */
    private String dealDate;
    private String dealTime;
    private String dealPrice; //成交价
    private String dealAmount;  //成交量
    private String dealNo;  //成交编号
    private int dealDirection; //成交方向

    public final String getDealDate() {
        return this.dealDate;
    }

    public final void setDealDate(final String dealDate) {
        this.dealDate = dealDate;
    }

    public final String getDealTime() {
        return this.dealTime;
    }

    public final void setDealTime(final String dealTime) {
        this.dealTime = dealTime;
    }

    public final String getDealPrice() {
        return this.dealPrice;
    }

    public final void setDealPrice(final String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public final String getDealAmount() {
        return this.dealAmount;
    }

    public final void setDealAmount(final String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public final String getDealNo() {
        return this.dealNo;
    }

    public final void setDealNo(final String dealNo) {
        this.dealNo = dealNo;
    }

    public final int getDealDirection() {
        return this.dealDirection;
    }

    public final void setDealDirection(final int dealDirection) {
        this.dealDirection = dealDirection;
    }
}
