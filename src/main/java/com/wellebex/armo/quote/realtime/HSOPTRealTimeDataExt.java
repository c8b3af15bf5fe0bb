/*
 * Parses a fixed 164-byte option quote snapshot from a byte array and can also write one out. The
 * constructor moves one cursor through the buffer in a fixed order. Base prices and volume go into
 * the inherited fields, followed by the option prices, five bid and five offer OrderUnit levels,
 * four trading-phase bytes and nine trailing option figures. Bid and offer levels are also copied
 * into flat price/count fields so each level has its own getter. toByteArray writes the fields in
 * the same order, so its output has the layout the constructor reads when the protocol type is not
 * 64.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.option.OrderUnit;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * <p>Title: 期权分时成交（ 164字节长）</p>
 * <p>Description: 164字节长的期权分时成交</p>
 * <br>该对象复制期权的买五卖五，并包含了一些其他期权信息。
 */
public class HSOPTRealTimeDataExt extends AbstractRealTimeData
{
	/**
	 * Record size: 7 four-byte fields, the amount, 3 more fields, 10 order levels of 8 bytes, 4
	 * phase bytes and 9 trailing fields give 28 + 4 + 12 + 80 + 4 + 36 = 164.
	 */
	public static final int LENGTH = 164;
	
    /**
     * Five bid levels in buffer order. The constructor fills all five, and toByteArray reads every
     * entry.
     */
    protected OrderUnit[] bid = new OrderUnit[5];

    protected OrderUnit[] offer = new OrderUnit[5];

    /**
     * Four raw phase bytes, each widened to a char. toByteArray narrows them back with (byte),
     * which keeps the low 8 bits, so the original bytes come back unchanged.
     */
    protected char[] tradingPhase = new char[4];
    /** 结算价*/
    protected int jieSuanPrice;
    /** 集合竞价价格*/
    protected int autionPrice;
    /** 昨结算*/
    protected int preJieSuanPrice;
    /** 集合竞价量*/
    protected float autionQty;
    /** 昨持仓*/
    protected float totalLongPosition;

    /**
     * Levels 2 to 5 are copied out of bid by the constructor, while level 1 goes to the inherited
     * buyPrice1/buyCount1. These are int snapshots taken at construction, not live views of the
     * array.
     */
    private int buyPrice2;
    private int buyCount2;
    private int buyPrice3;
    private int buyCount3;
    private int buyPrice4;
    private int buyCount4;
    private int buyPrice5;
    private int buyCount5;

    /**
     * Sell levels 2 to 5 are copied from offer the same way, with level 1 going to the inherited
     * sell fields.
     */
    private int sellPrice2;
    private int sellCount2;
    private int sellPrice3;
    private int sellCount3;
    private int sellPrice4;
    private int sellCount4;
    private int sellPrice5;
    private int sellCount5;
    /**合约交易单位*/
    protected int hand;
    /** 总持仓*/
    protected float position;
    protected float levesQty;
    protected int premiumRate;
    /** 行权价*/
    protected int exercisePrice;
    /** 杠杆*/
    protected int leverage;
    /** 内在价值*/
    protected int intrinsicValue;
    /** 时间价值*/
    protected int timeValue;
    /** 到期日*/
    protected int expiredDate;

    /**
     * Reads fields starting at index, advancing 4 bytes per scalar. It throws if fewer than 164
     * bytes remain from index; for example, index 10 needs a data.length of at least 174. The
     * check is always against 164, even on the protocol-type-64 path, which reads 4 bytes fewer.
     */
    public HSOPTRealTimeDataExt(byte[] data, int index) throws Exception
    {
    	if(data.length < index+ LENGTH)
    	{
    		throw new Exception("Can't Constructs HSOPTRealTimeData Object");
    	}
    	
        super.open = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.maxPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.minPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.newPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.jieSuanPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.autionPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        // The volume is a float on the wire and is truncated toward zero into the long field, so
        // 1234.7 becomes 1234.
        super.total = Float.valueOf(
            ByteArrayUtil.byteArrayToFloat(data, index)).longValue();
        index += 4;
        // 协议类型为64时数据中不含成交金额字段
        if(DtkConfig.getInstance().getProtocolType() != 64)
        {
        	super.totalAmount = ByteArrayUtil.byteArrayToFloat(data, index);
        	index += 4;
        }
        this.preJieSuanPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.autionQty = ByteArrayUtil.byteArrayToFloat(data, index);
        index += 4;
        this.totalLongPosition = ByteArrayUtil.byteArrayToFloat(data, index);
        index += 4;
        // Each OrderUnit parses its level at the cursor, and the cursor then advances 8 bytes.
        // That matches the 4-byte int price plus 4-byte float quantity that toByteArray writes per
        // level.
        for (int i = 0; i < 5; i++)
        {
            this.bid[i] = new OrderUnit(data, index);
            index += 8;
        }

        for (int i = 0; i < 5; i++)
        {
            this.offer[i] = new OrderUnit(data, index);
            index += 8;
        }
        // Quantities are cast to int, which drops any fraction. Level-one values go to the
        // inherited fields, and the rest go to this class's own fields.
        this.buyPrice1 = this.bid[0].getPrice();
        this.buyCount1 = (int) this.bid[0].getQty();
        this.buyPrice2 = this.bid[1].getPrice();
        this.buyCount2 = (int) this.bid[1].getQty();
        this.buyPrice3 = this.bid[2].getPrice();
        this.buyCount3 = (int) this.bid[2].getQty();
        this.buyPrice4 = this.bid[3].getPrice();
        this.buyCount4 = (int) this.bid[3].getQty();
        this.buyPrice5 = this.bid[4].getPrice();
        this.buyCount5 = (int) this.bid[4].getQty();

        this.sellPrice1 = this.offer[0].getPrice();
        this.sellCount1 = (int) this.offer[0].getQty();
        this.sellPrice2 = this.offer[1].getPrice();
        this.sellCount2 = (int) this.offer[1].getQty();
        this.sellPrice3 = this.offer[2].getPrice();
        this.sellCount3 = (int) this.offer[2].getQty();
        this.sellPrice4 = this.offer[3].getPrice();
        this.sellCount4 = (int) this.offer[3].getQty();
        this.sellPrice5 = this.offer[4].getPrice();
        this.sellCount5 = (int) this.offer[4].getQty();

        // Four single-byte phase characters, with no length prefix or terminator.
        for (int i = 0; i < 4; i++)
        {
            this.tradingPhase[i] = (char) data[index];
            index++;
        }
        // Nine 4-byte fields close the record. After the last read the cursor is at index + 160
        // (index + 156 under protocol type 64) and is not advanced past expiredDate.
        this.hand = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.position = ByteArrayUtil.byteArrayToFloat(data, index);
        index += 4;
        this.levesQty = ByteArrayUtil.byteArrayToFloat(data, index);
        index += 4;
        this.premiumRate = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.exercisePrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.leverage = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.intrinsicValue = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.timeValue = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.expiredDate = ByteArrayUtil.byteArrayToInt(data, index);
    }
    /**
     * Parses from offset 0, so data needs at least 164 bytes.
     */
    public HSOPTRealTimeDataExt(byte[] data) throws Exception
    {
        this(data, 0);
    }
    public int getJieSuanPrice()
    {
        return this.jieSuanPrice;
    }

    public int getAutionPrice()
    {
        return this.autionPrice;
    }

    public int getPreJieSuanPrice()
    {
        return this.preJieSuanPrice;
    }

    public float getAutionQty()
    {
        return this.autionQty;
    }

    /**
     * Returns the value read right after the auction quantity, which is held in totalLongPosition.
     */
    public float getPrePosition()
    {
        return this.totalLongPosition;
    }

    /**
     * Returns the internal array, not a copy, so replacing its elements changes this object and
     * what toByteArray writes.
     */
    public OrderUnit[] getBid()
    {
        return this.bid;
    }

    public OrderUnit[] getOffer()
    {
        return this.offer;
    }

    /**
     * Returns the internal array, so changes made by a caller show up in toByteArray output.
     */
    public char[] getTradingPhase()
    {
        return this.tradingPhase;
    }

    /**
     * Returns the hand field declared in this class, which hides the inherited one of the same
     * name.
     */
    @Override
    public int getHand()
    {
        return this.hand;
    }

    public float getPosition()
    {
        return this.position;
    }

    public float getLevesQty()
    {
        return this.levesQty;
    }

    public int getPremiumRate()
    {
        return this.premiumRate;
    }

    public int getExercisePrice()
    {
        return this.exercisePrice;
    }

    public int getLeverage()
    {
        return this.leverage;
    }

    public int getIntrinsicValue()
    {
        return this.intrinsicValue;
    }

    public int getTimeValue()
    {
        return this.timeValue;
    }

    public int getExpiredDate()
    {
        return this.expiredDate;
    }

    /**
     * Returns the level-2 snapshot taken at construction, not a fresh read from bid; the getters
     * for levels 3 to 5 work the same way.
     */
    public int getBuyPrice2()
    {
        return buyPrice2;
    }

    public int getBuyCount2()
    {
        return buyCount2;
    }

    public int getBuyPrice3()
    {
        return buyPrice3;
    }

    public int getBuyCount3()
    {
        return buyCount3;
    }

    public int getBuyPrice4()
    {
        return buyPrice4;
    }

    public int getBuyCount4()
    {
        return buyCount4;
    }

    public int getBuyPrice5()
    {
        return buyPrice5;
    }

    public int getBuyCount5()
    {
        return buyCount5;
    }

    public int getSellPrice2()
    {
        return sellPrice2;
    }

    public int getSellCount2()
    {
        return sellCount2;
    }

    public int getSellPrice3()
    {
        return sellPrice3;
    }

    public int getSellCount3()
    {
        return sellCount3;
    }

    public int getSellPrice4()
    {
        return sellPrice4;
    }

    public int getSellCount4()
    {
        return sellCount4;
    }

    public int getSellPrice5()
    {
        return sellPrice5;
    }

    public int getSellCount5()
    {
        return sellCount5;
    }
    /**
     * Rebuilds the 164-byte layout in the constructor's field order and always includes the amount
     * field whatever the protocol type. Its layout therefore equals what the constructor reads
     * only when the protocol type is not 64.
     */
    public byte[] toByteArray()
    {
        byte[] b = new byte[LENGTH];
        int index = 0;
        System.arraycopy(ByteArrayUtil.intToByteArray(super.open), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(super.maxPrice), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(super.minPrice), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(super.newPrice), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(this.jieSuanPrice), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(this.autionPrice), 0, b, index, 4);
        index += 4;
        // The long volume is written back as a float, so values above 2^24 can round; for example,
        // 16777217 is written as 16777216.
        System.arraycopy(ByteArrayUtil.floatToByteArray((float) super.total), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.floatToByteArray(super.totalAmount), 0, b, index, 4);
        index += 4;

        System.arraycopy(ByteArrayUtil.intToByteArray(this.preJieSuanPrice), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.floatToByteArray(this.autionQty), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.floatToByteArray(this.totalLongPosition), 0, b, index, 4);
        index += 4;

        // Each level writes its price, then its quantity, for 8 bytes per level, matching the
        // stride the constructor uses.
        for (int i = 0; i < 5; i++)
        {
            System.arraycopy(ByteArrayUtil.intToByteArray(this.bid[i].getPrice()), 0, b, index, 4);
            index += 4;
            System.arraycopy(ByteArrayUtil.floatToByteArray(this.bid[i].getQty()), 0, b, index, 4);
            index += 4;
        }

        for (int i = 0; i < 5; i++)
        {
            System.arraycopy(ByteArrayUtil.intToByteArray(this.offer[i].getPrice()), 0, b, index, 4);
            index += 4;
            System.arraycopy(ByteArrayUtil.floatToByteArray(this.offer[i].getQty()), 0, b, index, 4);
            index += 4;
        }
        for (int i = 0; i < 4; i++)
        {
            b[index] = (byte)this.tradingPhase[i];
            index++;
        }

        System.arraycopy(ByteArrayUtil.intToByteArray(this.hand), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.floatToByteArray(this.position), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.floatToByteArray(this.levesQty), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(this.premiumRate), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(this.exercisePrice), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(this.leverage), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(this.intrinsicValue), 0, b, index, 4);
        index += 4;
        System.arraycopy(ByteArrayUtil.intToByteArray(this.timeValue), 0, b, index, 4);
        index += 4;
        // The last field ends at offset 164, filling the array exactly.
        System.arraycopy(ByteArrayUtil.intToByteArray(this.expiredDate), 0, b, index, 4);
        return b;
    }

	/**
	 * Always 164, whatever the protocol type.
	 */
	@Override
	public int getLength() 
	{
		return LENGTH;
	}
}
