/*
 * Decodes an extended real-time record: a 6-byte prefix of len, dataLength and version, an 8-byte
 * code header, a fixed 24-byte other-data block and a body from the extended createEntity form.
 * Next to the parsed objects it keeps raw copies of the header and other-data bytes.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 扩展的实时行情
 */ 
public class RealTimeExtendData extends RealTimeData
{
	private short len;
	private short dataLength;
	private short version;
	private byte[] codeInfoStream;
	private byte[] otherDataStream;
	
	public RealTimeExtendData(byte[] data) throws Exception
	{
		this(data, 0);
	}
	
	public RealTimeExtendData(byte[] data, int offset) throws Exception
	{
		int pos = offset;
		
		// unsigned short
		this.len = ByteArrayTool.byteArrayToShort(data, pos);
		pos += 2;
		this.dataLength = ByteArrayTool.byteArrayToShort(data, pos);
		pos += 2;
		
		// 版本号
		this.version = ByteArrayTool.byteArrayToShort(data, pos);
		pos += 2;
		
		codeInfoStream = new byte[8];
		// The copy and the parse start at the same offset, so both describe the same 8 bytes.
		System.arraycopy(data, pos, codeInfoStream, 0, 8);
		CodeInfo codeInfo = new CodeInfo(data, pos);
		this.setCodeInfo(codeInfo);
		pos += 8;
		
		this.otherDataStream = new byte[24];
		System.arraycopy(data, pos, otherDataStream, 0, 24);
		StockOtherData otherData = new StockOtherData(data, pos, false);
		this.otherDatLength = 24;
		this.setOtherData(otherData);
		
		pos += 24;
		
		AbstractRealTimeData realTimeData = AbstractRealTimeData.createEntity(codeInfo, data, pos, true, true);
		this.setRealTimeData(realTimeData);
		
	}

	@Override
	public int getLength()
	{
		// 38 is the fixed part before the body, 6 + 8 + 24, so a dataLength of 100 gives 138.
		return this.dataLength + 38;
	}
	
	public short getLen()
	{
		return len;
	}

	public short getVersion()
	{
		return version;
	}

	public byte[] getCodeInfoStream()
	{
		return codeInfoStream;
	}

	public byte[] getOtherDataStream()
	{
		return otherDataStream;
	}

}
