/*
 * Decodes a 20-byte block of five 4-byte integers into long fields: buy and sell net deferred
 * quantities, the same two at the middle price, and a reserved value. LENGTH and getLength give
 * the block size that fills the last 20 bytes of the 56-byte HSDeferDeliveryData record. The
 * setters change only the fields and do not re-encode anything.
 */
package com.wellebex.armo.quote.gold;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 现货延期补偿费行情
 */
public class DeferDeliveryQuotation
{
    /**
     * Five 4-byte integers: 5 × 4 = 20.
     */
    public static final int LENGTH = 20;

    private long   bidLot;  		//交易方向（买（0））净延期商品量（克）
    private long   askLot;   		//交易方向（卖（1））净延期商品量（克）
    private long   midBidLot;   	//中间价买方向（买（0））净延期商品量（克）
    private long   midAskLot;   	//中间价卖方向（卖（1））净延期商品量（克）
    private long   reserved;

    public DeferDeliveryQuotation(byte[] bytesData)
    {
        this(bytesData, 0);
    }

    /**
     * Fields sit at offsets +0, +4, +8, +12 and +16. Each int result widens to long, so a negative
     * value stays negative.
     */
    public DeferDeliveryQuotation(byte[] bytesData, int offset)
    {
        int startOffset = offset;
        bidLot = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
        startOffset += 4;
        askLot = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
        startOffset += 4;
        midBidLot = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
        startOffset += 4;
        midAskLot = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
        startOffset += 4;
        // The last read needs no further offset advance, because nothing follows it inside the
        // block.
        reserved = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
    }

    /**
     * 得到交易方向（买（0））净延期商品量（克）
     * @return 交易方向（买（0））净延期商品量（克）
     */
	public long getBidLot()
	{
		return bidLot;
	}

	/**
	 * 设置交易方向（买（0））净延期商品量（克）
	 * @param bidLot 交易方向（买（0））净延期商品量（克）
	 */
	public void setBidLot(long bidLot)
	{
		this.bidLot = bidLot;
	}

	/**
	 * 得到交易方向（卖（1））净延期商品量（克）
	 * @return 交易方向（卖（1））净延期商品量（克）
	 */
	public long getAskLot()
	{
		return askLot;
	}

	/**
	 * 设置交易方向（卖（1））净延期商品量（克）
	 * @param askLot 交易方向（卖（1））净延期商品量（克）
	 */
	public void setAskLot(long askLot)
	{
		this.askLot = askLot;
	}

	/**
	 * 得到中间价买方向（买（0））净延期商品量（克）
	 * @return 中间价买方向（买（0））净延期商品量（克）
	 */
	public long getMidBidLot()
	{
		return midBidLot;
	}

	/**
	 * 设置中间价买方向（买（0））净延期商品量（克）
	 * @param midBidLot 中间价买方向（买（0））净延期商品量（克）
	 */
	public void setMidBidLot(long midBidLot)
	{
		this.midBidLot = midBidLot;
	}

	/**
	 * 得到中间价卖方向（卖（1））净延期商品量（克）
	 * @return 中间价卖方向（卖（1））净延期商品量（克）
	 */
	public long getMidAskLot()
	{
		return midAskLot;
	}

	/**
	 * 设置中间价卖方向（卖（1））净延期商品量（克）
	 * @param midAskLot 中间价卖方向（卖（1））净延期商品量（克）
	 */
	public void setMidAskLot(long midAskLot)
	{
		this.midAskLot = midAskLot;
	}

	/**
	 * 得到保留字段
	 * @return 保留字段
	 */
	public long getReserved()
	{
		return reserved;
	}

	/**
	 * 设置保留字段
	 * @param reserved 保留字段
	 */
	public void setReserved(long reserved)
	{
		this.reserved = reserved;
	}

	/**
     * 得到对象的大小
	 * @return 对象大小
	 */
	public static int getLength()
	{
		return LENGTH;
	}
}
