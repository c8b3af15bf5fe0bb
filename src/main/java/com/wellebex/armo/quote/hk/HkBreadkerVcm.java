/*
 * Decodes one fixed-size 33-byte record: an 8-byte CodeInfo, a 4-byte reference price, a reserved
 * byte, then lower price, upper price, start time, end time and timestamp, 4 bytes each. Every
 * 4-byte field is kept in a long. Prices and the timestamp go through an unsigned read, while the
 * two times use a signed int read that is then widened. The offset constructor checks the array
 * length against getLength before reading, and the no-argument constructor with the setters builds
 * an instance without parsing.
 */
package com.wellebex.armo.quote.hk;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 港股熔断VCM市场信息
 */

public class HkBreadkerVcm {
	/** 证券代码信息（8字节） */
	private CodeInfo stockCodeInfo;
	/** 参考价格（4字节） */
	private long vcmRefPrice;
	/** 废弃字段（1字节）保留字段，目前无意义 */
	private byte reserved;
	/** VCM 下限价格 （4字节） */
	private long vcmLowerPrice;
	/** VCM 上限价格 （4字节） */
	private long vcmUpperPrice;
	/** VCM 开始时间 （4字节） */
	private long vcmStartTime;
	/** VCM 停止时间 （4字节） */
	private long vcmEndTime;
	/** 时间戳（4字节） */
	private long timeStamp;

	public CodeInfo getStockCodeInfo() {
		return stockCodeInfo;
	}

	public void setStockCodeInfo(CodeInfo stockCodeInfo) {
		this.stockCodeInfo = stockCodeInfo;
	}

	public long getVcmRefPrice() {
		return vcmRefPrice;
	}

	public void setVcmRefPrice(long vcmRefPrice) {
		this.vcmRefPrice = vcmRefPrice;
	}

	public byte getReserved() {
		return reserved;
	}

	public void setReserved(byte reserved) {
		this.reserved = reserved;
	}

	public long getVcmLowerPrce() {
		return vcmLowerPrice;
	}

	public void setVcmLowerPrce(long vcmLowerPrce) {
		this.vcmLowerPrice = vcmLowerPrce;
	}

	public long getVcmUpperPrice() {
		return vcmUpperPrice;
	}

	public void setVcmUpperPrice(long vcmUpperPrice) {
		this.vcmUpperPrice = vcmUpperPrice;
	}

	public long getVcmStartTime() {
		return vcmStartTime;
	}

	public void setVcmStartTime(long vcmStartTime) {
		this.vcmStartTime = vcmStartTime;
	}

	public long getVcmEndTime() {
		return vcmEndTime;
	}

	public void setVcmEndTime(long vcmEndTime) {
		this.vcmEndTime = vcmEndTime;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public HkBreadkerVcm() {
	}

	public HkBreadkerVcm(byte[] bytes) throws Exception {
		this(bytes, 0);
	}

	public HkBreadkerVcm(byte[] bytes, int offset) throws Exception {
		// The whole record is checked up front, so a short array raises an exception before any
		// field is read. With offset 0 the array needs at least 33 bytes.
		if (bytes.length < offset + this.getLength())
			throw new Exception("Can't Constructs HkBreadkerVcm Object");
		int pos = offset;

		// 证券代码信息（8字节）
		stockCodeInfo = new CodeInfo(bytes, pos);
		pos += 8;

		// 参考价格（4字节）
        vcmRefPrice = ByteArrayTool.byteArrayToInt_unsigned(bytes, pos);
        pos += 4;
        
		// 保留字段 (1字节)
		reserved = bytes[pos++];
        
		// VCM 下限价格（4字节）
        vcmLowerPrice = ByteArrayTool.byteArrayToInt_unsigned(bytes,pos);
        pos += 4;
        
	    // VCM 上限价格（4字节）
        vcmUpperPrice = ByteArrayTool.byteArrayToInt_unsigned(bytes, pos);
        pos += 4;
        
		// VCM 开始时间 （4字节）
        vcmStartTime = ByteArrayUtil.byteArrayToInt(bytes, pos);
        pos += 4;
		
		// VCM 停止时间 （4字节）	
        vcmEndTime = ByteArrayUtil.byteArrayToInt(bytes, pos);
		pos += 4;

		// 时间戳  (4字节)
		timeStamp = ByteArrayTool.byteArrayToInt_unsigned(bytes, pos);
	}

	public int getLength() {
		// Widths in read order are 8+4+1+4+4+4+4+4 = 33 bytes, with the reserved byte placed after
		// the reference price. Keep this in step with the constructor's reads.
		return 8 + 4 + 1 + 4 + 4 + 4 + 4 + 4;
	}
}
