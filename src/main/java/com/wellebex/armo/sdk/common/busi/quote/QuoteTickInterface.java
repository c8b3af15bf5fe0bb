/*
 * Besides setIndex, a caller can step forward with hasNext and next or move back with
 * setPreviousIndex; the getters return time, prices, volume, open interest and side.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

/**
 * 分笔成交（明细）数据的游标式读取，由分笔、当日分笔查询和成交明细报文实现。
 */
public interface QuoteTickInterface {
    boolean setAnsCodeInfo(CodeInfo info);

    int getDataSize();

    void setIndex(int index);

    void setPreviousIndex();

    boolean hasNext();

    void next();

    short getMinutes();

    byte getSecond();

    float getPrice();

    float getBuyPrice();

    float getSellPrice();

    long getVolume();

    long getChiCang();

    byte getBuyOrSell();
}
