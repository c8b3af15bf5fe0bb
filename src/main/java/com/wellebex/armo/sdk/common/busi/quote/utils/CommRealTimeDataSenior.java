/*
 * Parses one real-time multi-level record from a byte array: two shorts, an 8-byte CodeInfo, a
 * 36-byte StockOtherData block and a variable-length multi-level block, whose size sets the record
 * length.
 */
package com.wellebex.armo.sdk.common.busi.quote.utils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class CommRealTimeDataSenior {
	
	private short pktType;
	private short pktCount;
	private CodeInfo codeInfo;
	private StockOtherData otherData;
	private HSHKStockRealTimeMultiLevel multiLevel;
	
	public CommRealTimeDataSenior(byte[] data,int startPos)throws Exception{
		//pktType
		pktType = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos+=2;
		//pktCount
		pktCount = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos+=2;
		//codeInfo
		codeInfo = new CodeInfo(data, startPos);
		startPos+=8;
		//otherData
		otherData = new StockOtherData(data, startPos, true);
		// StockOtherData is taken as 8 + 4*7 = 36 bytes; getLength uses the same figure, so both
		// must change together.
		startPos += 8+4*7;
		//multiLevel
		multiLevel = new HSHKStockRealTimeMultiLevel(data,startPos);
		startPos += multiLevel.getLength();
		
		byte[] newData = new byte[this.getLength()];
		System.arraycopy(data, startPos - this.getLength(), newData, 0, this.getLength());
	}

	/**
	 * Counts the whole record: the 12 leading bytes of pktType, pktCount and codeInfo, then
	 * otherData and multiLevel.
	 */
	public int getLength() {
		int length = 0;
		// With a 200-byte multi-level block the record is 2 + 2 + 8 + 36 + 200 = 248 bytes.
		length += (2 + 2 + 8 + (8+4*7) + multiLevel.getLength());
		
		return length;
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public HSHKStockRealTimeMultiLevel getRealTimeSenior() {
		return multiLevel;
	}
}
