/*
 * Parses one security type record: a 20-byte name, five shorts, two one-byte lengths, two skipped
 * bytes, a count and that many 4-byte trading time entries. It stores the bytes consumed in length
 * for the enclosing market record.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;

public class SimpleSecuType {
	public short		reserved;
	public String		typeName;
	public int			stockType;
	public short		total;
	public short		mOffset;
	public short		priceUnit;
	public short		totalTime;
	
	public byte		 	codeLength;
	public byte		 	nameLength;

	public short		typeTimeSize;
	
	public SecuTypeTime[] typeTimes;
	
	int		length;
	
	public SimpleSecuType(byte[]data, int startPos,short charset) {
		int beginPos = startPos;
		try{
			if(charset == 1){//utf8
				typeName = new String(data, startPos, 20,"UTF8");
			}
			else
			{
				typeName = new String(data, startPos, 20,"GBK");
			}
		}catch(UnsupportedEncodingException e){
			// Falls back to the platform default charset when the named encoding is unsupported.
			typeName = new String(data, startPos, 20);
		}
		startPos += 20;
		
		stockType = ByteArrayUtil.byteArrayToShort(data, startPos);
		// Keeps the field as unsigned 16 bits: a raw 0x8000 read as -32768 becomes 32768.
		stockType = stockType & 0xFFFF;
		startPos += 2;
		total = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos += 2;
		mOffset = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos += 2;
		priceUnit = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos += 2;
		totalTime = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos += 2;
		codeLength = data[startPos++];
		nameLength = data[startPos++];
		
		startPos += 2;
		typeTimeSize = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos += 2;
		
		// A negative typeTimeSize makes this allocation throw NegativeArraySizeException.
		typeTimes = new SecuTypeTime[typeTimeSize];
		for(int i = 0; i < typeTimeSize; i++) {
			typeTimes[i] = new SecuTypeTime(data, startPos);
			startPos += 4;
		}
		
		// The fixed part is 36 bytes, so a record with 3 time entries has length 36 + 3*4 = 48.
		length = startPos - beginPos;
	}

	public int getLength() {
		return length;
	}
	
}
