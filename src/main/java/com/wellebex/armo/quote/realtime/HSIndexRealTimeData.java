/*
 * Decodes an index quote record whose size depends on the protocol width in the DtkConfig
 * singleton. The record is normally 80 bytes and 88 bytes when the width is 64, because volume and
 * amount then take 8 bytes each instead of 4. The constructor checks the setting while parsing and
 * getLength checks it again whenever it is called, so the two agree only while the setting stays
 * unchanged. Besides the inherited price, volume, count and hand fields, the record carries
 * breadth counters, five short levels and three int extras in a fixed order.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * <p>
 * Title: 指数实时行情数据体
 * </p>
 */

public class HSIndexRealTimeData extends AbstractRealTimeData
{
    /**
     * 32-bit layout: four prices (16), volume and amount (24), rise and fall counts (28), total
     * stock (32), buy and sell counts (40), four shorts (48), five levels (58), totalStock2 (60),
     * adl (64), three extras (76) and hand (80).
     */
    public static final int LENGTH = 80;

    /**
     * 成交量、成交额按 64 位协议读取时的长度
     */
    public static final int LENGTH_INT64 = 88;

    /**
     * 上涨数目
     */
    private short riseCount;

    /**
     * 下跌数目
     */
    private short fallCount;

    /**
     * 总股票数目
     */
    private int totalStock;

    /**
     * 类型
     */
    private short type;

    /**
     * 领先指标
     */
    private short lead;

    /**
     * 上涨平盘指数
     */
    private short riseTrend;

    /**
     * 下跌平盘指数
     */
    private short fallTrend;

    private short totalStock2;

    /**
     * 腾落指数
     */
    private int adl;

    /**
     * Five 2-byte values at offsets 48 to 57 in 32-bit mode, read after the four trend fields.
     */
    private short[] levels = new short[5];

    /**
     * Three 4-byte values at offsets 64 to 75 in 32-bit mode, just before hand.
     */
    private int[] extras = new int[3];

    public HSIndexRealTimeData(byte[] data, int pos) throws Exception
    {
        super();
        // Requires at least LENGTH bytes from pos; otherwise a checked Exception is thrown before
        // any field is read.
        if (data.length < pos + LENGTH)
        {
            throw new Exception("Can't Constructs HSIndexRealTimeData Object");
        }
        open = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        maxPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        minPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        newPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;

        // A width of 64 reads volume as 8 bytes; any other width uses a 4-byte unsigned read, and
        // the choice moves every later offset by 4.
        if (DtkConfig.getInstance().getProtocolType() == 64)
        {
            /** 成交量 */
            total = ByteArrayTool.byteArrayToLong(data, pos);
            pos += 8;
        }
        else
        { /** 成交量 */
            total = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
            pos += 4;
        }

        // The same width test picks 8 or 4 bytes for amount, so in 64-bit mode every later field
        // sits 8 bytes further on than in 32-bit mode.
        if (DtkConfig.getInstance().getProtocolType() == 64)
        {
            // / 成交额
            totalAmount = ByteArrayTool.byteArrayToLong(data, pos);
            pos += 8;
        }
        else
        {
            // / 成交额
            totalAmount = ByteArrayUtil.byteArrayToFloat(data, pos);
            pos += 4;
        }

        // From this point the offset is 24 in 32-bit mode and 32 in 64-bit mode.
        riseCount = ByteArrayUtil.byteArrayToShort(data, pos);
        pos += 2;
        fallCount = ByteArrayUtil.byteArrayToShort(data, pos);
        pos += 2;
        totalStock = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buyCount1 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;

        sellCount1 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;

        type = ByteArrayUtil.byteArrayToShort(data, pos);
        pos += 2;
        lead = ByteArrayUtil.byteArrayToShort(data, pos);
        pos += 2;
        riseTrend = ByteArrayUtil.byteArrayToShort(data, pos);
        pos += 2;
        fallTrend = ByteArrayUtil.byteArrayToShort(data, pos);
        pos += 2;
        for (int i = 0; i < 5; i++)
        {
            levels[i] = ByteArrayUtil.byteArrayToShort(data, pos);
            pos += 2;
        }
        totalStock2 = ByteArrayUtil.byteArrayToShort(data, pos);
        pos += 2;
        adl = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;

        for (int i = 0; i < 3; i++)
        {
            extras[i] = ByteArrayUtil.byteArrayToInt(data, pos);
            pos += 4;
        }

        // hand is the last field, so pos is not advanced after it.
        hand = ByteArrayUtil.byteArrayToInt(data, pos);
    }

    /**
     * Constructure 1
     * 
     * @param data
     *            byte[]
     * @throws Exception
     * @see Exception
     */
    public HSIndexRealTimeData(byte[] data) throws Exception
    {
        this(data, 0);
    }

    /**
     * 挂上涨的股票的数目
     * 
     * @return short
     */
    public short getRiseCount()
    {
        return riseCount;
    }

    /**
     * 挂下跌的股票的数目
     * 
     * @return short
     */
    public short getFallCount()
    {
        return fallCount;
    }

    /**
     * 参与计算指数的所有股票的数目
     * 
     * @return int
     */
    public int getTotalStock()
    {
        return totalStock;
    }

    /**
     * 类型
     * 
     * @return short
     */
    public short getType()
    {
        return type;
    }

    /**
     * 领先指标
     * 
     * @return short
     */
    public short getLead()
    {
        return lead;
    }

    /**
     * 上涨平盘指数
     * 
     * @return short
     */
    public short getRiseTrend()
    {
        return riseTrend;
    }

    /**
     * 下跌平盘
     * 
     * @return short
     */
    public short getFallTrend()
    {
        return fallTrend;
    }

    /**
     * @return short
     */
    public short getTotalStock2()
    {
        return totalStock2;
    }

    /**
     * 腾落指数
     * 
     * @return int
     */
    public int getAdl()
    {
        return adl;
    }

    /**
     * 获取当前数据体的大小
     * 
     * @return LENGTH 或 LENGTH_INT64
     */
    @Override
    public int getLength()
    {
        // Returns 88 when the width is 64 and 80 otherwise, which accounts for the 4 extra bytes
        // each for volume and amount.
        if (DtkConfig.getInstance().getProtocolType() == 64)
        {
            return LENGTH_INT64;
        }
        else
        {
            return LENGTH;
        }
    }

}
