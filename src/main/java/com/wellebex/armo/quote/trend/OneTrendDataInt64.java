/*
 * Decodes one trading day: a 16-byte header of date, prevClose and prevSettlement ints plus size
 * and reserved shorts, then size records of 36 bytes each. Each record is stamped with the day's
 * date and its position as time. It also gets a per-minute volume derived from the cumulative
 * totals.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class OneTrendDataInt64 {

    private List<StockCompHistoryInt64Data> dataList = new ArrayList<StockCompHistoryInt64Data>();

    private int date;

    private int prevClose; // 昨收

    private int prevSettlement; // 昨结算

    private short size;

    private short reserved; // 预留


    /**
     * 构造方法
     * @param stream 二进制流.
     * @param off 偏移量.
     */
    public OneTrendDataInt64(byte[] stream, int off) {

        int len = 0;

        date = ByteArrayUtil.byteArrayToInt(stream, off);
        off += 4;

        prevClose = ByteArrayUtil.byteArrayToInt(stream, off);
        off += 4;

        prevSettlement = ByteArrayUtil.byteArrayToInt(stream, off);
        off += 4;

        // A negative size is sign-extended into len and yields no records, while the stored size
        // keeps the raw value.
        len = size = ByteArrayUtil.byteArrayToShort(stream, off);
        off += 2;

        reserved = ByteArrayUtil.byteArrayToShort(stream, off);
        off += 2;

        for (int i = 0; i < len; i++) {
            StockCompHistoryInt64Data tmp = new StockCompHistoryInt64Data(stream,
                    off);
            // Date and time are copied onto each record here, so later calls to setM_lDate do not
            // update records already built.
            tmp.setDate(date);
            // The time is the record's index within the day, 0 for the first, not a clock value.
            tmp.setTime(i);
            if (i > 0) {
                StockCompHistoryInt64Data pre = dataList.get(dataList.size() - 1);
                // Per-minute volume is the rise in cumulative total since the previous record:
                // totals 100, 250, 400 give 100, 150, 150.
                tmp.setTotalPerMin(tmp.getTotal() - pre.getTotal());
            }
            else {
                // The first record has no predecessor, so its whole total counts as its per-minute
                // volume.
                tmp.setTotalPerMin(tmp.getTotal());
            }
            dataList.add(tmp);
            // The stride is a fixed 36 bytes, the same record size that getLength assumes.
            off += 36;
        }
    }


    /**
     * 获取长度
     * @return 长度 
     */
    public int getLength() {
        int n = 0;
        // The header is three ints and two shorts, 4+4+4+2+2 = 16 bytes.
        n += 16;
        // Example: 240 records give 16 + 240*36 = 8656 bytes. The count comes from dataList, not
        // from size.
        n += dataList.size() * 36;

        return n;
    }


    /**
     * 获取m_lDate
     * @return int
     */
    public int getM_lDate() {
        return date;
    }


    /**
     * 设置m_lDate
     * @param m_lDate m_lDate
     */
    public void setM_lDate(int m_lDate) {
        this.date = m_lDate;
    }


    /**
     * 获取m_lPrevClose
     * @return int
     */
    public int getM_lPrevClose() {
        return prevClose;
    }


    /**
     * 设置m_lPrevClose
     * @param m_lPrevClose m_lPrevClose
     */
    public void setM_lPrevClose(int m_lPrevClose) {
        this.prevClose = m_lPrevClose;
    }


    /**
     * 获取m_lPrevSettlement
     * @return int
     */
    public int getM_lPrevSettlement() {
        return prevSettlement;
    }


    /**
     * 设置m_lPrevSettlement
     * @param m_lPrevSettlement m_lPrevSettlement
     */
    public void setM_lPrevSettlement(int m_lPrevSettlement) {
        this.prevSettlement = m_lPrevSettlement;
    }


    /**
     * 获取m_nSize
     * @return short
     */
    public short getM_nSize() {
        return size;
    }


    /**
     * 设置m_nSize
     * @param m_nSize m_nSize
     */
    public void setM_nSize(short m_nSize) {
        this.size = m_nSize;
    }


    /**
     * 获取m_nReserved
     * @return short
     */
    public short getM_nReserved() {
        return reserved;
    }


    /**
     * 设置m_nReserved
     * @param m_nReserved m_nReserved
     */
    public void setM_nReserved(short m_nReserved) {
        this.reserved = m_nReserved;
    }


    /**
     * 获取dataList
     * @return List<StockCompHistoryInt64Data>
     */
    public List<StockCompHistoryInt64Data> getDataList() {
        return dataList;
    }


    /**
     * 设置dataList
     * @param dataList dataList
     */
    public void setDataList(List<StockCompHistoryInt64Data> dataList) {
        this.dataList = dataList;
    }

}
