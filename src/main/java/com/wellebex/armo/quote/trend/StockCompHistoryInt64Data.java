/*
 * Decodes one 36-byte comparison history point in the wide layout regardless of the configured
 * protocol: a four-byte price followed by four eight-byte values. Date, time and per-minute total
 * are not in the bytes and stay zero until their setters run.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 比较历史数据
 *
 */
public class StockCompHistoryInt64Data {
    /**长度 36*/
    public static final int LENGTH = 36;


    private float newPrice;
    private long total;
    private float avgPrice;
    private long buyCount;
    private long sellCount;
    private long date;
    private long time;
    private long totalPerMin;
    public StockCompHistoryInt64Data(){

    }

    public StockCompHistoryInt64Data(byte[] buffer,int i){

        // The four-byte integer price is converted to float.
        newPrice =ByteArrayTool.byteArrayToInt(buffer, i);
        i=i+4;

        this.total=ByteArrayTool.byteArrayToLong(buffer, i);
        i=i+8;

        // Read as an eight-byte integer and converted to float, so very large values are rounded.
        avgPrice=ByteArrayTool.byteArrayToLong(buffer, i);
        i=i+8;

        buyCount=ByteArrayTool.byteArrayToLong(buffer, i);
        i=i+8;

        // The sell count occupies bytes 28 to 35 from the start, so a record uses exactly LENGTH
        // bytes.
        sellCount=ByteArrayTool.byteArrayToLong(buffer, i);

    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public long getSellCount() {
        return sellCount;
    }

    public void setSellCount(long sellCount) {
        this.sellCount = sellCount;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTotalPerMin() {
        return totalPerMin;
    }

    public void setTotalPerMin(long totalPerMin) {
        this.totalPerMin = totalPerMin;
    }
}
