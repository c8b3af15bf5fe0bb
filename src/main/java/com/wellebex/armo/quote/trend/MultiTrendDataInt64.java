/*
 * Decodes a multi-day trend body: a count short, a reserved short, then count OneTrendDataInt64
 * blocks laid end to end, each of variable length. After parsing, the list is sorted by date
 * ascending, so its order may differ from the order in the stream.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiTrendDataInt64 {

    private List<OneTrendDataInt64> dataList = new ArrayList<OneTrendDataInt64>();

    private short count;

    private short reserved; // 预留



    /**
     * 构造方法
     * @param stream 二进制流.
     * @param off 偏移量.
     */
    public MultiTrendDataInt64(byte[] stream, int off) {

        int len = 0;
        // The short count is sign-extended into len, so a negative value parses no blocks. count
        // keeps the raw value and is not checked against the bytes left.
        len = count = ByteArrayUtil.byteArrayToShort(stream, off); // 2
        off += 2;

        reserved = ByteArrayUtil.byteArrayToShort(stream, off); // 2
        off += 2;

        for (int i = 0; i < len; i++) {
            OneTrendDataInt64 otdi = new OneTrendDataInt64(stream, off);
            // Each day block's length depends on its own item count, so the cursor moves by that
            // block's getLength instead of a fixed stride.
            off += otdi.getLength();
            dataList.add(otdi);
        }

        //按时间升序排序
        Collections.sort(dataList, new SortComparatorAsc());
    }


    /**
     * 获取长度
     * @return 长度 
     */
    public int getLength() {
        // Recomputed from dataList, so after setDataList it reflects the new list rather than
        // count. It is 4 header bytes plus each block's length, e.g. two blocks of 16 and 52 bytes
        // give 72.
        int n = 0;
        n += 4;
        for (OneTrendDataInt64 otdi : dataList) {
            n += otdi.getLength();
        }
        return n;
    }


    /**
     * 获取m_nCount
     * @return short
     */
    public short getM_nCount() {
        return count;
    }


    /**
     * 设置m_nCount
     * @param m_nCount m_nCount
     */
    public void setM_nCount(short m_nCount) {
        this.count = m_nCount;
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
     * @return dataList
     */
    public List<OneTrendDataInt64> getDataList() {
        return dataList;
    }


    /**
     * 设置dataList
     * @param dataList dataList
     */
    public void setDataList(List<OneTrendDataInt64> dataList) {
        this.dataList = dataList;
    }

    /**
     * 比较器
     */
    public class SortComparatorAsc implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {

            OneTrendDataInt64 obj1 = (OneTrendDataInt64) o1;
            OneTrendDataInt64 obj2 = (OneTrendDataInt64) o2;

            // Compares rather than subtracts, so the result cannot overflow. Equal dates return 0,
            // and Collections.sort keeps such entries in stream order.
            return obj1.getM_lDate() > obj2.getM_lDate() ? 1
                    : (obj1.getM_lDate() < obj2.getM_lDate() ? -1 : 0);
        }
    }


}
