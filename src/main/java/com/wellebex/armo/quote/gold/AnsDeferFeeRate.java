/*
 * Parses a fee-rate reply: a 16-byte head, a 2-byte count, then 17-byte DeferFeeRate records. It
 * keeps only as many records as the remaining bytes can hold, so the list and getSize agree.
 */
package com.wellebex.armo.quote.gold;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 应答：现货延期费费率信息
 *
 */
public class AnsDeferFeeRate extends AnswerData
{
	private int size;					//数量
	private List<DeferFeeRate> data;
	
	public AnsDeferFeeRate(byte[] bytesData)
	{
		this(bytesData, 0);
	}
	
	public AnsDeferFeeRate(byte[] bytesData, int offset)
	{
		int startOffset = offset;
		dataHead = new DataHead(bytesData, startOffset);
		startOffset += 16;				//数据头长度
		size = ByteArrayTool.byteArrayToShort(bytesData, startOffset);
		startOffset += 2;
		// Caps the count at the whole records left after the header. For example, a 52-byte array
		// at offset 0 leaves 34 bytes, which is 2 records, so a stated count of 5 becomes 2.
		int listSize = (bytesData.length - startOffset)/DeferFeeRate.LENGTH;
		size = size > listSize ? listSize : size;
		data = new ArrayList<DeferFeeRate>();
		for(int i = 0; i < size; i++)
		{
			DeferFeeRate p1 = new DeferFeeRate(bytesData, startOffset);
			startOffset += DeferFeeRate.LENGTH;
			data.add(p1);
		}
	}

	public int getSize()
	{
		return size;
	}

	public List<DeferFeeRate> getData()
	{
		return data;
	}
}
