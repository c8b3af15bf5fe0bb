/*
 * Reads and writes the 36-byte, 64-bit form of the compensation-fee quotation: four 8-byte
 * quantities followed by a 4-byte reserved value. The constructor checks the bounds first and then
 * decodes the fields in order. toByteArray writes the fields back at the same offsets the
 * constructor reads. HSGoldDeferDeliveryDataInt64 holds this block at byte 36 of its record and
 * relies on getLength and toByteArray to rebuild it.
 */
package com.wellebex.armo.quote.gold;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 现货延期补偿费行情
 */
public class DeferDeliveryQuotationInt64
{
    /**
     * Four 8-byte longs plus one 4-byte int: 4 × 8 + 4 = 36.
     */
    public static final int LENGTH = 36; //现货延期补偿费行情长度

    private long   bidLot;  		//交易方向（买（0））净延期商品量（克）
    private long   askLot;   		//交易方向（卖（1））净延期商品量（克）
    private long   midBidLot;   	//中间价买方向（买（0））净延期商品量（克）
    private long   midAskLot;   	//中间价卖方向（卖（1））净延期商品量（克）
    private long   reserved;

    public DeferDeliveryQuotationInt64(byte[] bytesData) throws Exception
    {
        this(bytesData, 0);
    }

    public DeferDeliveryQuotationInt64(byte[] bytesData, int offset) throws Exception
    {
        // Fails before reading anything if the block would run past the array. For example, a
        // 40-byte array at offset 8 needs 44 bytes and throws.
        if (bytesData.length < offset + LENGTH)
            throw new Exception("Can't Constructs HKBSOrder Object");

        int startOffset = offset;
        bidLot = ByteArrayTool.byteArrayToLong(bytesData, startOffset);
        startOffset += 8;
        askLot = ByteArrayTool.byteArrayToLong(bytesData, startOffset);
        startOffset += 8;
        midBidLot = ByteArrayTool.byteArrayToLong(bytesData, startOffset);
        startOffset += 8;
        midAskLot = ByteArrayTool.byteArrayToLong(bytesData, startOffset);
        startOffset += 8;
        // The reserved value occupies only 4 bytes; it is read as an int and widened to long.
        reserved = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
    }

    /**
     * 得到对象的大小
     * @return 对象大小
     */
	public int getLength()
	{
		return LENGTH;
	}
    
    /**
     * 得到字节形式的数据
     * @return 字节形式的数据
     */
    public byte[] toByteArray() {
 
    	// Builds a fresh array on each call. Positions 0, 8, 16, 24 and 32 match the constructor's
    	// read offsets.
    	byte[] data =new byte[LENGTH];
    	
		System.arraycopy(ByteArrayUtil.longToByteArray(bidLot), 0, data, 0, 8);
    	System.arraycopy(ByteArrayUtil.longToByteArray(askLot), 0, data, 8, 8);
    	System.arraycopy(ByteArrayUtil.longToByteArray(midBidLot), 0, data, 16, 8);
    	System.arraycopy(ByteArrayUtil.longToByteArray(midAskLot), 0, data, 24, 8);
    	// Only the low 32 bits of reserved are written, so after setReserved(1L << 32) the output
    	// holds 0 in that slot.
    	System.arraycopy(ByteArrayUtil.intToByteArray((int)reserved), 0, data, 32, 4);
        
        return data;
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
}
