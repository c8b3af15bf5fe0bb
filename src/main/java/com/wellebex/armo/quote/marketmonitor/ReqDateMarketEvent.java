/*
 * Encodes and decodes the request body for the market-monitor query. Date, offset and count come
 * first as 4-byte ints, then a 2-byte market count and a 2-byte reserved field, then one 2-byte
 * code per market. toByteArray sizes its buffer from getLength and writes the header at fixed
 * offsets 0, 4, 8, 12 and 14, followed by the market codes from offset 16. The byte constructor
 * reads the same layout back and takes the number of codes from mktCount.
 */
package com.wellebex.armo.quote.marketmonitor;

import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时监控请求的字节数组
 *
 */
public class ReqDateMarketEvent implements IQuoteRequest {

    private int date;

    private int offset;

    private int count;

    /**
     * Written as stored, independently of how many codes markets holds.
     */
    private short mktCount;

    private short reserved;

    private List<Short> markets;


    public ReqDateMarketEvent() {
        super();
    }

    public ReqDateMarketEvent(int date, int offset, int count,
                              short mktCount, short reserved, List<Short> markets) {
        super();
        this.date = date;
        this.offset = offset;
        this.count = count;
        this.mktCount = mktCount;
        this.reserved = reserved;
        this.markets = markets;
    }

    public ReqDateMarketEvent(byte[] binaryData, int position) {
        super();

        date = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        offset = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        count = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        mktCount = ByteArrayUtil.byteArrayToShort(binaryData, position);
        position += 2;

        reserved = ByteArrayUtil.byteArrayToShort(binaryData, position);
        position += 2;

        // A count of zero or below leaves markets null, which getLength and toByteArray treat as
        // no codes.
        if (mktCount > 0) {
            markets = new ArrayList<Short>();
            for (int i = 0; i < mktCount; i++) {
                short market = ByteArrayUtil.byteArrayToShort(binaryData, position);
                position += 2;
                markets.add(market);
            }
        }
    }

    /**
     * 转成报文的byte数组
     *
     * @return byte[] byte数组的报文
     */
    @Override
    public byte[] toByteArray() {

        // The buffer is exactly the header plus two bytes per code, so every write below lands
        // inside it.
        byte[] binaryData = new byte[getLength()];

        System.arraycopy(ByteArrayUtil.intToByteArray(date), 0, binaryData, 0,
                4);
        System.arraycopy(ByteArrayUtil.intToByteArray(offset), 0, binaryData,
                4, 4);
        System.arraycopy(ByteArrayUtil.intToByteArray(count), 0, binaryData, 8,
                4);
        System.arraycopy(ByteArrayUtil.shortToByteArray(mktCount), 0,
                binaryData, 12, 2);
        System.arraycopy(ByteArrayUtil.shortToByteArray(reserved), 0,
                binaryData, 14, 2);

        // Market codes start right after the 16-byte header; each entry is unboxed, so the list
        // must hold no null elements.
        int position = 16;
        // The null check is part of the loop condition, so a null list writes only the header.
        for (int i = 0; markets != null && i < markets.size(); i++) {
            System.arraycopy(ByteArrayUtil.shortToByteArray(markets.get(i).shortValue()), 0, binaryData, position, 2);
            position += 2;
        }

        return binaryData;
    }

    /**
     * 获取数据包长度
     *
     * @return int 数据长度
     */
    @Override
    public int getLength() {
        // For example, 3 markets give 3*2 + 16 = 22 bytes. A null markets list counts as empty.
        return (markets == null ? 0 : markets.size()) * 2 + 12 + 4;
    }

    /**
     * 不做有效性检查
     */
    @Override
    public void check() throws Exception {
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public short getMktCount() {
        return mktCount;
    }

    public void setMktCount(short mktCount) {
        this.mktCount = mktCount;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public List<Short> getMarkets() {
        return markets;
    }

    public void setMarkets(List<Short> markets) {
        this.markets = markets;
    }

}
