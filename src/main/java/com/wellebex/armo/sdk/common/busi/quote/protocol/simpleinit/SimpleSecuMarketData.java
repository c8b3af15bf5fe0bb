/*
 * Reads one market record: a 6-byte SecuCRC, a 20-byte name, version, reserved, a 4-byte type
 * count and that many security type records. It stores the bytes consumed in length so the caller
 * can find the next market record.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;

public class SimpleSecuMarketData {
	public SecuCRC 	secuCRC;
	public String 	typeName;
	public short	version;
	public short	reserved;
	
	public int		count;
	
	public SimpleSecuType [] secuTypes;
	
	int		length;
	
	public SimpleSecuMarketData(byte[] data, int startPos,short charset) {
		int beginPos = startPos;
		secuCRC = new SecuCRC(data, startPos);
		startPos += 6;
		
		try{
			if(charset == 1){//utf8
				typeName = new String(data, startPos, 20, "UTF8");
			}
			else
			{
				typeName = new String(data, startPos, 20, "GBK");
			}
		}catch(UnsupportedEncodingException e){
			// On an unsupported encoding typeName stays null, but the offset still moves past the
			// 20 name bytes.
			e.printStackTrace();
		}
		startPos += 20;
		
		version = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos += 2;
		reserved = ByteArrayUtil.byteArrayToShort(data, startPos);
		startPos += 2;
		
		count = ByteArrayUtil.byteArrayToInt(data, startPos);
		startPos += 4;
		
		// Rejects a negative count, or one larger than the bytes left, before it is used as an
		// array size.
		if(count < 0 || count > data.length - startPos) {
			throw new IllegalArgumentException("invalid secu type count: " + count);
		}
		
		secuTypes = new SimpleSecuType[count];
		
		for(int i = 0; i < count; i++) {
			secuTypes[i] = new SimpleSecuType(data, startPos,charset);
			startPos += secuTypes[i].getLength();
		}
		
		// With no security types the record is 6 + 20 + 2 + 2 + 4 = 34 bytes.
		length = startPos - beginPos;
	}

	
	public int getLength() {
		return this.length;
	}
	
}
