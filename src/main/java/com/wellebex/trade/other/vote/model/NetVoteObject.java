/*
 * A plain Serializable bean with no logic. Every field is a String that starts null and changes
 * only through its setter; nothing is parsed or validated, so dates stay in whatever text form
 * they were set with. Crossing between screens relies on Java serialization, so every added field
 * must be Serializable too.
 */
package com.wellebex.trade.other.vote.model;

import java.io.Serializable;

/**
 * The meeting row chosen on the net vote meeting page, handed to the vote detail screen as the
 * intent extra "netVoteObject".
 */
public class NetVoteObject implements Serializable {
    /**
     * A fixed serialVersionUID keeps a serialized instance readable after compatible field
     * changes. Changing the number makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The fields are read only through the getters or serialization. Those set without a getter
     * are still carried along when the object is serialized.
     */
    private String exchangeType;
    private String meetingName;
    private String meetingSeq;
    private String dealStatus;
    private String beginDate;
    private String endDate;
    private String companyCode;
    private String companyName;
    private String stockCode;
    private String stockName;

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingSeq(String meetingSeq) {
        this.meetingSeq = meetingSeq;
    }

    public String getMeetingSeq() {
        return meetingSeq;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
