/*
 * Parses a spot quote snapshot whose layout depends on the configured protocol type. Under type 64
 * it reads ten bid and ten offer levels of 12 bytes each, 64-bit volume, position, amount, order
 * amount and previous position, and a trailing trade-state byte. Otherwise it reads five levels of
 * 8 bytes and 32-bit values. The constructor and getLength each query DtkConfig on their own, so
 * they agree only if the protocol type does not change between the two calls. Level getters read
 * directly from the bid and offer arrays.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.option.OrderUnit;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * <p>Title: 现货顶层数据</p>
 */
public class HSSpotRealTime extends AbstractRealTimeData
{
	/**
	 * Non-64 layout: 16 + 12 + 10 × 8 + 12 + 8 + 8 = 136 bytes.
	 */
	public static final int LENGTH = 136;//单协议字节数
	/**
	 * The type-64 layout reads 16 + 24 + 20 × 12 + 12 + 16 + 8 + 1 = 317 bytes, and the remaining
	 * 3 of the 320 are not read.
	 */
	public static final int LENGTH_INT64 = 320;//双协议字节数

    /**买盘档位*/
    private OrderUnit[] bid;
    /**卖盘档位*/
    private OrderUnit[] offer;
    /**总持仓*/
    private long position;
    /**均价*/
    private long avgPrice;
    /**昨结算价*/
    private int preJieSuanPrice;
    /**结算价*/
    private int jieSuanPrice;
    /** 委托合约数*/
    private long orderAmount;
    /** 昨持仓*/
    private long prevPosition;
    /**保留字段*/
    private long reserved;
    /**
     * Holds the hand value from the record; getHand overrides the inherited accessor to return
     * this field.
     */
    private int hand;
    /**交易状态*/
    private byte tradeState;

    public HSSpotRealTime(byte[] data) throws Exception
    {
        this(data, 0);
    }

    /**
     * Unlike the other records, this constructor does no length check before reading, and start is
     * the offset of the first field. Array sizes and the per-level stride are fixed here, so the
     * level getters for 6 to 10 work only on objects built under protocol type 64.
     */
    public HSSpotRealTime(byte[] data, int start) throws Exception
    {
    	// Sets how many bytes the cursor skips per order level. OrderUnit itself decides how the
    	// level is read; this value only sets the stride.
    	int unitSize = 8;
        if(DtkConfig.getInstance().getProtocolType() == 64)
        {
        	bid = new OrderUnit[10];
        	offer = new OrderUnit[10];
        	unitSize = 12;
        }
        else
        {
	        bid = new OrderUnit[5];
	        offer = new OrderUnit[5];
        }

        super.open = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        super.maxPrice = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        super.minPrice = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        super.newPrice = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;

        // Type 64 widens volume, position and amount to 8 bytes each, so avgPrice starts at offset
        // 40 + 240 = 280 instead of 28 + 80 = 108.
        if(DtkConfig.getInstance().getProtocolType() == 64)
        {
            super.total = ByteArrayTool.byteArrayToLong(data, start);
            start += 8;
            this.position = ByteArrayTool.byteArrayToLong(data, start);
            start += 8;
        	super.totalAmount = ByteArrayTool.byteArrayToLong(data, start);
        	start += 8;
        }
        else
        {
	        // Volume and position are read as 4-byte ints and widened to long.
	        super.total = ByteArrayTool.byteArrayToInt(data, start);
	        start += 4;
	        this.position = ByteArrayTool.byteArrayToInt(data, start);
	        start += 4;
	        super.totalAmount = ByteArrayTool.byteArrayToFloat(data, start);
	        start += 4;
        }

        for (int i = 0; i < this.bid.length; i++)
        {
            this.bid[i] = new OrderUnit(data, start);
            start += unitSize;
        }

        for (int i = 0; i < this.offer.length; i++)
        {
            this.offer[i] = new OrderUnit(data, start);
            start += unitSize;
        }

        // avgPrice and reserved are long fields filled from 4-byte ints in both layouts.
        this.avgPrice = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        this.preJieSuanPrice = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        this.jieSuanPrice = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        if(DtkConfig.getInstance().getProtocolType() == 64)
        {
        	this.orderAmount = ByteArrayTool.byteArrayToLong(data, start);
        	start += 8;
        	this.prevPosition = ByteArrayTool.byteArrayToLong(data, start);
        	start += 8;
        }else
        {
        	this.orderAmount = ByteArrayTool.byteArrayToInt(data, start);
        	start += 4;
        	this.prevPosition = ByteArrayTool.byteArrayToInt(data, start);
        	start += 4;
        }

        this.reserved = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        this.hand = ByteArrayTool.byteArrayToInt(data, start);
        start += 4;
        
        // Only type 64 carries the trade-state byte; otherwise tradeState stays 0.
        if(DtkConfig.getInstance().getProtocolType() == 64)
        {
        	this.tradeState = data[start];
        }
    }

	@Override
	public int getLength() 
	{
		// Checks the protocol type at call time, not the type used when the object was parsed.
		return DtkConfig.getInstance().getProtocolType() == 64?LENGTH_INT64:LENGTH;
	}

    public long getPosition()
    {
        return position;
    }

    public byte getTradeState()
    {
    	return tradeState;
    }

    public OrderUnit[] getBid()
    {
        return bid;
    }

    public OrderUnit[] getOffer()
    {
        return offer;
    }

    public long getAvgPrice()
    {
        return avgPrice;
    }

    public int getPreJieSuanPrice()
    {
        return preJieSuanPrice;
    }

    public int getJieSuanPrice()
    {
        return jieSuanPrice;
    }

    public long getOrderAmount()
    {
        return orderAmount;
    }

    public long getPrevPosition()
    {
        return prevPosition;
    }

    public long getReserved()
    {
        return reserved;
    }

    @Override
    public int getHand()
    {
        return hand;
    }
    /**买1价*/
    @Override
    public int getBuyPrice1()
    {
        // Level-one values come from bid[0] on each call, and the constructor never sets the
        // inherited level-one fields.
        return this.bid[0].getPrice();
    }

    /**买1量*/
    @Override
    public long getBuyCount1()
    {
        // The float quantity is truncated toward zero by the (long) cast, so 99.9 gives 99.
        return (long) this.bid[0].getQty();
    }

    /**买2价*/
    public int getBuyPrice2()
    {
        return this.bid[1].getPrice();
    }

    /**买2量*/
    public long getBuyCount2()
    {
        return (long) this.bid[1].getQty();
    }
    /**买3价*/
    public int getBuyPrice3()
    {
        return this.bid[2].getPrice();
    }

    /**买3量*/
    public long getBuyCount3()
    {
        return (long) this.bid[2].getQty();
    }
    /**买4价*/
    public int getBuyPrice4()
    {
        return this.bid[3].getPrice();
    }

    /**买4量*/
    public long getBuyCount4()
    {
        return (long) this.bid[3].getQty();
    }
    /**买5价*/
    public int getBuyPrice5()
    {
        return this.bid[4].getPrice();
    }

    /**买5量*/
    public long getBuyCount5()
    {
        return (long) this.bid[4].getQty();
    }
    /**买6价*/
    public int getBuyPrice6()
    {
        // bid[5] exists only under protocol type 64. With the five-level layout, this getter and
        // the later bid getters throw ArrayIndexOutOfBoundsException.
        return this.bid[5].getPrice();
    }

    /**买6量*/
    public long getBuyCount6()
    {
        return (long) this.bid[5].getQty();
    }
    /**买7价*/
    public int getBuyPrice7()
    {
        return this.bid[6].getPrice();
    }

    /**买7量*/
    public long getBuyCount7()
    {
        return (long) this.bid[6].getQty();
    }
    /**买8价*/
    public int getBuyPrice8()
    {
        return this.bid[7].getPrice();
    }

    /**买8量*/
    public long getBuyCount8()
    {
        return (long) this.bid[7].getQty();
    }
    /**买9价*/
    public int getBuyPrice9()
    {
        return this.bid[8].getPrice();
    }

    /**买9量*/
    public long getBuyCount9()
    {
        return (long) this.bid[8].getQty();
    }
    /**买10价*/
    public int getBuyPrice10()
    {
        return this.bid[9].getPrice();
    }

    /**买10量*/
    public long getBuyCount10()
    {
        return (long) this.bid[9].getQty();
    }
    /**卖1价*/
    @Override
    public int getSellPrice1()
    {
        // Best ask, read from offer[0] on each call.
        return this.offer[0].getPrice();
    }

    /**卖1量*/
    @Override
    public long getSellCount1()
    {
        return (long) this.offer[0].getQty();
    }

    /**卖2价*/
    public int getSellPrice2()
    {
        return this.offer[1].getPrice();
    }

    /**卖2量*/
    public long getSellCount2()
    {
        return (long) this.offer[1].getQty();
    }
    /**卖3价*/
    public int getSellPrice3()
    {
        return this.offer[2].getPrice();
    }

    /**卖3量*/
    public long getSellCount3()
    {
        return (long) this.offer[2].getQty();
    }
    /**卖4价*/
    public int getSellPrice4()
    {
        return this.offer[3].getPrice();
    }

    /**卖4量*/
    public long getSellCount4()
    {
        return (long) this.offer[3].getQty();
    }
    /**卖5价*/
    public int getSellPrice5()
    {
        return this.offer[4].getPrice();
    }

    /**卖5量*/
    public long getSellCount5()
    {
        return (long) this.offer[4].getQty();
    }
    /**卖6价*/
    public int getSellPrice6()
    {
        // offer[5] through offer[9] exist only in the ten-level layout; on a five-level object
        // these getters throw ArrayIndexOutOfBoundsException.
        return this.offer[5].getPrice();
    }

    /**卖6量*/
    public long getSellCount6()
    {
        return (long) this.offer[5].getQty();
    }
    /**卖7价*/
    public int getSellPrice7()
    {
        return this.offer[6].getPrice();
    }

    /**卖7量*/
    public long getSellCount7()
    {
        return (long) this.offer[6].getQty();
    }
    /**卖8价*/
    public int getSellPrice8()
    {
        return this.offer[7].getPrice();
    }

    /**卖8量*/
    public long getSellCount8()
    {
        return (long) this.offer[7].getQty();
    }
    /**卖9价*/
    public int getSellPrice9()
    {
        return this.offer[8].getPrice();
    }

    /**卖9量*/
    public long getSellCount9()
    {
        return (long) this.offer[8].getQty();
    }
    /**卖10价*/
    public int getSellPrice10()
    {
        return this.offer[9].getPrice();
    }

    /**卖10量*/
    public long getSellCount10()
    {
        return (long) this.offer[9].getQty();
    }
}
