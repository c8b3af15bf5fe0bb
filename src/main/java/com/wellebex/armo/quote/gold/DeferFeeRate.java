/*
 * Decodes one 17-byte fee-rate record: a 4-byte effective date, an 8-byte CodeInfo, a 1-byte
 * payment direction and a 4-byte rate. AnsDeferFeeRate reads these records back to back and uses
 * LENGTH both as the stride and to bound how many fit.
 */
package com.wellebex.armo.quote.gold;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 现货延期费费率信息
 *
 */
public class DeferFeeRate
{
	/**
	 * 4 + 8 + 1 + 4 = 17 bytes, the distance between consecutive records.
	 */
	public static int LENGTH = 17;
	private long neffectDate;			//新费率生效日期
	private CodeInfo codeInfo;			//证券代码信息结构
	private byte payDirection;			//支付方向
	private long feeRate;				//费率
	
	
	public DeferFeeRate(byte[] bytesData)
	{
		this(bytesData, 0);
	}
	
	/**
	 * Offsets from the start are: date +0, code +4, direction +12, rate +13. The rate is unaligned
	 * and begins directly after the single direction byte.
	 */
	public DeferFeeRate(byte[] bytesData, int offset)
	{
		int startOffset = offset;
		neffectDate = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
		startOffset += 4;
		codeInfo = new CodeInfo(bytesData, startOffset);
		startOffset += 8;				//证券代码信息结构长度
		// Kept as a raw signed byte, so stored values above 127 read as negative.
		payDirection = bytesData[startOffset];
		startOffset++;
		feeRate = ByteArrayTool.byteArrayToInt(bytesData, startOffset);
	}

	public long getNeffectDate()
	{
		return neffectDate;
	}

	public void setNeffectDate(long neffectDate)
	{
		this.neffectDate = neffectDate;
	}

	public CodeInfo getCodeInfo()
	{
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo)
	{
		this.codeInfo = codeInfo;
	}

	public byte getPayDirection()
	{
		return payDirection;
	}

	public void setPayDirection(byte payDirection)
	{
		this.payDirection = payDirection;
	}

	public long getFeeRate()
	{
		return feeRate;
	}

	public void setFeeRate(long feeRate)
	{
		this.feeRate = feeRate;
	}
}
