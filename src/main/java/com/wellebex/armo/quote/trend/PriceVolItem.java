/*
 * Decodes a price/volume pair: a four-byte price, then a total of 12 or 8 bytes in all. The total
 * is read as an eight-byte long when longFlag is set, or as a four-byte value otherwise.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class PriceVolItem {

	public static final int LENGTH = 8;
    public static final int LENGTH_INT64 = 12;
	
	 // Data Member
	private long newPrice;
	private long total;   
	
	public PriceVolItem(byte[] stream, boolean longFlag) throws Exception {
		this(stream, 0, longFlag);
	}
	
	/**
	 * Constructor
	 * 
	 * @param stream
	 * @param index
	 * @throws Exception 
	 */
	public PriceVolItem(byte[] stream, int index, boolean longFlag)
			throws Exception {
		// The length check runs before any read, so a short stream throws a plain Exception
		// instead of reading out of range.
		if (stream.length < index + (longFlag ? LENGTH_INT64 : LENGTH))
		throw new Exception("Can't Constructs PriceVolItem Object"); 

        newPrice = ByteArrayTool.byteArrayToInt_unsigned(stream,index);
        index+=4;
        if(longFlag){
            total = ByteArrayTool.byteArrayToLong(stream, index);
        }else{
            total = ByteArrayTool.byteArrayToInt_unsigned(stream,index);
        }
	}

	/**
	 * Leaves price and total at 0; PriceVolExtItem fills them through the setters.
	 */
	public PriceVolItem(){
	}

	public long getNewPrice() {
		return newPrice;
	}


	public void setNewPrice(long newPrice) {
		this.newPrice = newPrice;
	}


	public long getTotal() {
		return total;
	}


	public void setTotal(long total) {
		this.total = total;
	}
	
	 @Override
	 public String toString(){
		 return "price: "+newPrice+"; volume: "+total;
	 }

    /**
     * 获取长度
     * @return int
     */
    public static int getLength() {
        // Decided by the global protocol type alone, not by any instance's longFlag.
        return DtkConfig.getInstance().getProtocolType() ==  64 ? LENGTH_INT64 : LENGTH;
    }
}
