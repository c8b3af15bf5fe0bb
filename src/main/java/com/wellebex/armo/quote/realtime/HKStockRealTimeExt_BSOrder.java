/*
 * Reads bid counts for levels six to ten, then ask counts for the same levels, as ten 4-byte
 * values, 40 bytes in all, into two five-element arrays.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class HKStockRealTimeExt_BSOrder {

	public static final int LENGTH = 40;
	
	private Long[] buyCount6To10 = new Long[5];    	// [20 字节] 买六到买十数量
    private Long[] sellCount6To10 = new Long[5];  	// [20 字节] 卖六到卖十数量
	
	public HKStockRealTimeExt_BSOrder(byte[] bsData, int nOffset) throws Exception{
		
		// The buffer must hold 40 bytes from nOffset, otherwise nothing is read.
		if (bsData.length < nOffset + LENGTH)
		{
			throw new Exception("Can't Constructs HKBSOrder Object");
		}
		
		for(int i = 0; i< 5; i++){
			buyCount6To10[i] = ByteArrayTool.byteArrayToInt_unsigned(bsData, nOffset);
			nOffset += 4;
		}
		
		// Sell counts follow all five buy counts, so they occupy bytes 20 to 39 of the block.
		for(int i = 0; i< 5; i++){
			sellCount6To10[i] = ByteArrayTool.byteArrayToInt_unsigned(bsData, nOffset);
			nOffset += 4;
		}
	}

	public HKStockRealTimeExt_BSOrder(byte[] bsData) throws Exception{
		this(bsData, 0);
	}

	public int getLength() {
		return LENGTH;
	}

	/**
	 * Returns the array itself, so changes a caller makes are visible through this object.
	 */
	public Long[] getBuyCount6To10() {
		return buyCount6To10;
	}

	public Long[] getSellCount6To10() {
		return sellCount6To10;
	}
	
	
}
