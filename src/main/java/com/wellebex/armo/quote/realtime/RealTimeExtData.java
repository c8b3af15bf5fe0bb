/*
 * Decodes a real-time record that starts with a 2-byte size and a 2-byte version, then reads the
 * same header, other-data and body as its parent, in the same order. Two more masked code types,
 * 0x6100 and 0x1003, select the 36-byte other-data case. It fills the parent through setters and
 * protected fields, and it asks createEntity for the extended body form.
 */
package com.wellebex.armo.quote.realtime;

import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class RealTimeExtData extends RealTimeData
{
	private short size;
	private short version;
	
	public RealTimeExtData()
	{
		
	}
	
	public RealTimeExtData(byte[] data) throws Exception
	{
		this(data, 0);
	}
	
	public RealTimeExtData(byte[] data, int offset) throws Exception
	{
		int pos = offset;
		this.size = ByteArrayTool.byteArrayToShort(data, pos);
		pos += 2;
		this.version = ByteArrayTool.byteArrayToShort(data, pos);
		pos += 2;

		CodeInfo codeInfo = new CodeInfo(data, pos);
		this.setCodeInfo(codeInfo);
		pos += 8;
		
		StockOtherData otherData;
		if (DtkConfig.getInstance().getProtocolType() == 64) 
		{
			int genusId = codeInfo.getCodeType() & 0xff00;

			if (genusId == 0x1100 || genusId == 0x1200 || genusId == 0x1300 || genusId == 0x6100 || genusId == 0x1003) 
			{
				otherData = new StockOtherData(data, pos, true);
				pos += 36;
				this.otherDatLength = 36;
			} 
			else 
			{
				otherData = new StockOtherData(data, pos, false);
				pos += 24;
				this.otherDatLength = 24;
			}
		} 
		else 
		{
			otherData = new StockOtherData(data, pos, false);
			pos += 24;
			this.otherDatLength = 24;
		}
		
		this.setOtherData(otherData);
		
		AbstractRealTimeData realTimeData = AbstractRealTimeData.createEntity(codeInfo, data, pos, true);
		this.setRealTimeData(realTimeData);
		
		pos += realTimeData.getLength();
		if (this.getCodeInfo().getMarket() == 4096) 
		{
			try 
			{
				atpRealtimeExtData = new HSStockATPRealtimeExtData(data, pos);
				pos += atpRealtimeExtData.getLength();
			} 
			catch (Exception e) 
			{
				// Failure is only logged; atpRealtimeExtData stays null.
				Log.e(this.toString(), "科创板盘后数据解析错误");
			}
		}
	}

	public short getSize()
	{
		return size;
	}

	public short getVersion()
	{
		return version;
	}
	
	@Override
	public int getLength()
	{
		// Fixed sum of the 12 bytes of prefix and code header, the other-data width and 128 for
		// the body, e.g. 24 + 12 + 128 = 164; the body's own length is not consulted.
		return this.otherDatLength + 12 + 128;
	}
}
