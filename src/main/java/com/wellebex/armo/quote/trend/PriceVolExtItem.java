/*
 * Decodes an extended price/volume entry: size and version shorts, an embedded PriceVolItem of 8
 * or 12 bytes, then ext1 and stopFlag as four-byte values. The embedded item's price and total are
 * copied into the inherited fields. Code that treats this as a PriceVolItem therefore reads the
 * same values.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class PriceVolExtItem extends PriceVolItem  {

	public static final int LENGTH = 20;
	public static final int LENGTH_INT64 = 24;
	
	 // Data Member
	
	private short size;
	private short version;
	private PriceVolItem basicItem;
	private long ext1;
	private long stopFlag;
	
	public PriceVolExtItem(byte[] stream, boolean longFlag) throws Exception {
		this(stream, 0, longFlag);
	}
	
	/**
	 * Constructor
	 * 
	 * @param stream
	 * @param index
	 * @throws Exception 
	 */
	public PriceVolExtItem(byte[] stream, int index, boolean longFlag)
			throws Exception {
		// 20 bytes is 2+2+8+4+4 and 24 is 2+2+12+4+4. A shorter stream throws before any read.
		if (stream.length < index + (longFlag ? LENGTH_INT64 : LENGTH))
		throw new Exception("Can't Constructs PriceVolExtItem Object"); 

        int off = index;
        size = ByteArrayTool.byteArrayToShort(stream,off);
        off+=2;
		version = ByteArrayTool.byteArrayToShort(stream,off);
        off+=2;
		
		basicItem = new PriceVolItem(stream, off, longFlag);
        off+= longFlag ? 12 : 8;
        
		// The implicit super() call runs the no-arg PriceVolItem constructor, which leaves price
		// and total at 0 until this copy.
		this.initPriceVolItem(basicItem);
		
		ext1 = ByteArrayTool.byteArrayToInt_unsigned(stream,off);
        off+=4;
		stopFlag = ByteArrayTool.byteArrayToInt_unsigned(stream,off);
	}


	/**
	 * @param priceVolItem
	 */
	public void initPriceVolItem(PriceVolItem priceVolItem) {
		if (priceVolItem != null) {
			this.setNewPrice(priceVolItem.getNewPrice());
			this.setTotal(priceVolItem.getTotal());
		}		
	}


	public short getSize() {
		return size;
	}


	public short getVersion() {
		return version;
	}


	public long getExt1() {
		return ext1;
	}


	public long getStopFlag() {
		return stopFlag;
	}

	@Override
	public String toString(){
		return "size:"+size+"; version:"+version+"; price: "+getNewPrice()+"; volume: "+getTotal() +"; ext1: "+ext1+"; stopFlag: "+stopFlag;
	}

    /**
     * 获取扩展字节长度(int64时为24)
     * @return
     */
    public static int getExtLength() {
        // Follows the global protocol type only, not the per-entry longFlag passed to the
        // constructor.
        return DtkConfig.getInstance().getProtocolType() ==  64 ? LENGTH_INT64 : LENGTH;
    }
	
	
}
