/*
 * Decodes one 72-byte record in the 64-bit form: a 2-byte length, a 2-byte version, an 8-byte
 * CodeInfo, a 24-byte StockOtherData and the 36-byte DeferDeliveryQuotationInt64. Besides the
 * parsed objects, it keeps copies of the whole record and of the code, other-data and quotation
 * slices so callers can get the raw bytes. toByteArray rebuilds 72 bytes from the length, the
 * version, the saved code bytes and the two nested objects' own encodings.
 */
package com.wellebex.armo.quote.gold;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 现货延期补偿费行情
 */
public class HSGoldDeferDeliveryDataInt64
{
	
	/**
	 * Copy of the whole record. It is filled once in the constructor and nothing here updates it
	 * afterwards.
	 */
	private byte[] stream = new byte[72];
	private short len;							//数据长度
	private short version;						//版本号
	private byte[] codeInfoStream;              //CodeInfo 的原始的字节数据
	private CodeInfo codeInfo;					//证券代码信息结构
	private byte[] otherDataStream;            //StockOtherData 原始的字节数据
	private StockOtherData stockOther; 		   //品种相关信息
	private byte[] deferDeliveryQuotationInt64Stream;   //DeferDeliveryQuotationInt64 原始的字节数据
	private DeferDeliveryQuotationInt64 deferDeliveryQuotationInt64;//现货延期补偿费行情（int64版本）
	public static final int LENGTH = 72;

	public HSGoldDeferDeliveryDataInt64(byte[] data) throws Exception {
		this(data, 0);
	}

	public HSGoldDeferDeliveryDataInt64(byte[] data, int pos) throws Exception {

		// Copying all 72 bytes first makes a short input fail here with an
		// IndexOutOfBoundsException before any field is parsed. For example, 100 bytes of data
		// with pos 40 needs 112 bytes and fails.
		System.arraycopy(data, pos, this.stream, 0, LENGTH);

		int offset = pos;
		len = ByteArrayTool.byteArrayToShort(data, offset);
		offset += 2;
		version = ByteArrayTool.byteArrayToShort(data, offset);
		offset += 2;
		// Each slice copy is taken from the same offset the parser reads next, so the raw bytes
		// and the parsed object describe the same data.
		this.codeInfoStream = new byte[8];
		System.arraycopy(data, offset,this.codeInfoStream,0, 8);
		codeInfo = new CodeInfo(data, offset);
		offset += 8;
		this.otherDataStream = new byte[24];
		System.arraycopy(data, offset, this.otherDataStream, 0, 24);
		stockOther = new StockOtherData(data, offset, false);
		offset += 24;
		// 36 equals DeferDeliveryQuotationInt64.LENGTH. Its own bounds check passes here because
		// the 72-byte copy above already required bytes up to pos + 71.
		this.deferDeliveryQuotationInt64Stream = new byte[36];
		System.arraycopy(data, offset, this.deferDeliveryQuotationInt64Stream, 0, 36);
		deferDeliveryQuotationInt64 = new DeferDeliveryQuotationInt64(data, offset);
	}

	/**
	 * @return 取得 len 数据长度.
	 */
	public short getLen() {
		return len;
	}

	/**
	 * @return 取得 version 版本号.
	 */
	public short getVersion() {
		return version;
	}

	/**
	 * @return 取得 deferDeliveryQuotationInt64 延期费行情（int64版本）.
	 */
	public DeferDeliveryQuotationInt64 getStockRealTime() {
		// Returns the same object as getDeferDeliveryQuotationInt64.
		return deferDeliveryQuotationInt64;
	}
	
	/**
	 * @return 取得 stockOther 品种相关信息.
	 */
	public StockOtherData getStockOther() {
		return stockOther;
	}
	
	/**
     * 得到字节形式的数据
     * @return 字节形式的数据
     */
    public byte[] toByteArray()  {
    	
    	byte[] data =new byte[LENGTH];
    	
    	System.arraycopy(ByteArrayUtil.shortToByteArray(len), 0, data, 0, 2);
		System.arraycopy(ByteArrayUtil.shortToByteArray(version), 0, data, 2, 2);
		// Uses the saved CodeInfo bytes rather than the CodeInfo object. The other-data and
		// quotation slots are re-encoded from their objects.
		System.arraycopy(codeInfoStream, 0, data, 4, 8);
		System.arraycopy(stockOther.toByteArray(), 0, data, 12, 24);
		// The copy length of 36 comes from the nested object and fills bytes 36 to 71.
		System.arraycopy(deferDeliveryQuotationInt64.toByteArray(), 0, data, 36, deferDeliveryQuotationInt64.getLength());
    	return data;
    }
    /**
     * 获取当前结构体包含的内容长度，长度单位：字节
     */
    public int getLength() {
    	return LENGTH;
	} 

	/**
	 * @return Returns the deferDeliveryQuotationInt64Stream.
	 */
	public byte[] getDeferDeliveryQuotationInt64Stream() {
		// Returns the stored slice array itself, so writes to it change what this object holds.
		// toByteArray does not read this slice.
		return deferDeliveryQuotationInt64Stream;
	}

	/**
	 * @return Returns the codeInfo.
	 */
	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	/**
	 * @return Returns the codeInfoStream.
	 */
	public byte[] getCodeInfoStream() {
		return codeInfoStream;
	}

	/**
	 * @return Returns the deferDeliveryQuotationInt64.
	 */
	public DeferDeliveryQuotationInt64 getDeferDeliveryQuotationInt64() {
		return deferDeliveryQuotationInt64;
	}

	/**
	 * @return Returns the otherDataStream.
	 */
	public byte[] getOtherDataStream() {
		return otherDataStream;
	}

	/**
	 * @return Returns the stream.
	 */
	public byte[] getStream() {
		// Returns the 72-byte array itself, not a copy.
		return stream;
	}   

}
