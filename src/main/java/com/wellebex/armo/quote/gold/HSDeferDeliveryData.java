/*
 * Decodes one 56-byte compensation-fee record: a 2-byte length, a 2-byte version, an 8-byte
 * CodeInfo, 24 bytes of StockOtherData and a 20-byte DeferDeliveryQuotation. AnsDeferDelivery
 * steps through a reply using LENGTH, so that constant must equal the sum of these parts. The
 * setters replace parsed objects but never re-encode bytes.
 */
package com.wellebex.armo.quote.gold;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 现货延期补偿费行情
 */
public class HSDeferDeliveryData
{
	
	/**
	 * Read from the bytes as is. The constructor does not use it to size or check the record.
	 */
	private short len;							//数据长度
	private short version;						//版本号
	private CodeInfo codeInfo;					//证券代码信息结构
	private StockOtherData stockOtherData;		//品种相关信息
	private DeferDeliveryQuotation deferDeliveryQuotation;
	/**
	 * 2 + 2 + 8 + 24 + 20 = 56.
	 */
	public static final int LENGTH = 56;

	public HSDeferDeliveryData(byte[] bytesData) throws Exception
	{
		this(bytesData, 0);
	}
	
	/**
	 * Sub-blocks start at +4 (CodeInfo), +12 (StockOtherData) and +36 (quotation). For example,
	 * the second record of a reply at pos 0 begins at 20 + 56 = 76, so its quotation starts at
	 * 112.
	 */
	public HSDeferDeliveryData(byte[] bytesData, int offset) throws Exception
	{
		int startOffset = offset;
		len = ByteArrayTool.byteArrayToShort(bytesData, startOffset);
		startOffset += 2;
		version = ByteArrayTool.byteArrayToShort(bytesData, startOffset);
		startOffset += 2;
		codeInfo = new CodeInfo(bytesData, startOffset);
		startOffset += 8;						//证券代码信息结构长度
		stockOtherData = new StockOtherData(bytesData, startOffset, false);
		startOffset += 24;						//品种相关信息长度
		// Read last; it covers bytes +36 to +55, the end of the record.
		deferDeliveryQuotation = new DeferDeliveryQuotation(bytesData, startOffset);
	}

	/**
	 * 得到数据长度
	 * @return 数据长度
	 */
	public short getLen()
	{
		return len;
	}

	/**
	 * 设置数据长度
	 * @param len 数据长度
	 */
	public void setLen(short len)
	{
		this.len = len;
	}

	/**
	 * 得到版本号
	 * @return 版本号
	 */
	public short getVersion()
	{
		return version;
	}

	/**
	 * 设置版本号
	 * @param version 版本号
	 */
	public void setVersion(short version)
	{
		this.version = version;
	}

	/**
	 * 得到证券代码信息结构
	 * @return 证券代码信息结构
	 */
	public CodeInfo getCodeInfo()
	{
		return codeInfo;
	}

	/**
	 * 设置证券代码信息结构
	 * @param codeInfo 证券代码信息结构
	 */
	public void setCodeInfo(CodeInfo codeInfo)
	{
		this.codeInfo = codeInfo;
	}

	/**
	 * 得到现货延期补偿费行情
	 * @return 现货延期补偿费行情
	 */
	public DeferDeliveryQuotation getDeferDeliveryQuotation()
	{
		return deferDeliveryQuotation;
	}

	/**
	 * 设置现货延期补偿费行情
	 * @param deferDeliveryQuotation 现货延期补偿费行情
	 */
	public void setDeferDeliveryQuotation(DeferDeliveryQuotation deferDeliveryQuotation)
	{
		this.deferDeliveryQuotation = deferDeliveryQuotation;
	}

	/**
	 * 得到品种相关信息
	 * @return 品种相关信息
	 */
	public StockOtherData getStockOtherData()
	{
		return stockOtherData;
	}

	/**
	 * 设置品种相关信息
	 * @param stockOtherData 品种相关信息
	 */
	public void setStockOtherData(StockOtherData stockOtherData)
	{
		this.stockOtherData = stockOtherData;
	}
	
	/**
     * 得到对象的大小
	 * @return 对象大小
	 */
	public static int getLength()
	{
		return LENGTH;
	}
}
