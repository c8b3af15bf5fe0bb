/*
 * Decodes one real-time quote record from a byte array by moving one running offset through its
 * parts in order: an 8-byte code header, an other-data block whose width depends on protocol and
 * code type, a type-specific body from AbstractRealTimeData.createEntity, and for market 4096 an
 * extra trailing block.
 */
package com.wellebex.armo.quote.realtime;

import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.sdk.common.config.DtkConfig;

/**
 * 实时行情：代码信息 + 其它数据 + 实时数据
 */ 
public class RealTimeData
{
	private CodeInfo codeInfo;
	private StockOtherData otherData;
	private AbstractRealTimeData data;
	protected HSStockATPRealtimeExtData atpRealtimeExtData;
	/**
	 * Width of the other-data block the constructor read, 36 or 24; stays 0 after the no-argument
	 * constructor.
	 */
	protected int otherDatLength = 0;
	
	public RealTimeData()
	{}
	
	public RealTimeData(byte[] data) throws Exception
	{
		this(data, 0);
	}
	
	public RealTimeData(byte[] data, int offset) throws Exception
	{
		int pos = offset;

		// 初始化codeInfo
		this.codeInfo = new CodeInfo(data, pos);
		pos += 8;
		if (DtkConfig.getInstance().getProtocolType() == 64) 
		{
			if (codeInfo != null) 
			{
				// Masking keeps only the high byte of the code type, so 0x1205 becomes 0x1200 and
				// reads 36 bytes.
				int genusId = codeInfo.getCodeType() & 0xff00;

				if (genusId == 0x1100 || genusId == 0x1200 || genusId == 0x1300) 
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
		} 
		else 
		{
			otherData = new StockOtherData(data, pos, false);
			pos += 24;
			this.otherDatLength = 24;
		}

		this.data = AbstractRealTimeData.createEntity(codeInfo, data, pos);
		pos += this.data.getLength();

		if (this.getCodeInfo().getMarket() == 4096) 
		{
			try 
			{
				// A parse failure here is only logged, and atpRealtimeExtData stays null.
				atpRealtimeExtData = new HSStockATPRealtimeExtData(data, pos);
				pos += atpRealtimeExtData.getLength();
			} 
			catch (Exception e) 
			{
				Log.e(this.toString(), "科创板盘后数据解析错误");
			}
		}

	}
	
	public CodeInfo getCodeInfo()
	{
		return codeInfo;
	}
	
	public void setCodeInfo(CodeInfo codeInfo)
	{
		this.codeInfo = codeInfo;
	}
	
	public StockOtherData getOtherData()
	{
		return otherData;
	}
	
	public void setOtherData(StockOtherData otherData)
	{
		this.otherData = otherData;
	}

	public AbstractRealTimeData getData()
	{
		return data;
	}

	public void setRealTimeData(
			AbstractRealTimeData data)
	{
		this.data = data;
	}

	/**
	 * 返回协议每一条记录的长度
	 */
	public int getLength()
	{
		// Header, other-data and body only, e.g. 24 + 8 + body; the trailing block is not counted.
		return otherDatLength + 8 + this.data.getLength();
	}

	public HSStockATPRealtimeExtData getAtpRealtimeExtData()
	{
		return atpRealtimeExtData;
	}

}
