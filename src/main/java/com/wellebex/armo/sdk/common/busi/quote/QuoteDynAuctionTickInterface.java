/*
 * Declares a count, an int index setter, a code setter that returns a boolean, and date, time and
 * price getters.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

/**
 * 动态集合竞价数据的游标式读取
 */
public interface QuoteDynAuctionTickInterface {
    int getDataSize();

    void setIndex(int index);

    boolean setAnsCodeInfo(CodeInfo info);

    long getDate();

    long getTime();

    float getPrice();
}
