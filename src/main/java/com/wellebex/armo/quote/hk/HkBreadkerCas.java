/*
 * Decodes one fixed-size 46-byte record from a byte array at a given offset. The record is read in
 * a fixed order: an 8-byte CodeInfo, a reserved byte, then int and long fields through
 * ByteArrayUtil, ending with a single direction byte. The parsing constructor checks that
 * getLength bytes remain past offset before reading, so a caller walking consecutive records can
 * advance by getLength. The no-argument constructor and the setters build an instance by hand
 * without any parsing.
 */
package com.wellebex.armo.quote.hk;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 港股数据类
 */
public class HkBreadkerCas {
	/** 证券代码信息（8字节） */
	private CodeInfo stockCodeInfo;
	/** 保留字段，目前无意义 1字节 */
	private byte reserved;
	/** 参考开盘价 4字节 */
	private int iep;
	/** 参看开盘量 8字节 */
	private long iev;
	/** 参考价格 4字节 */
	private int casRefPrice;
	/** 下限价格 4字节 */
	private int casLowerPrice;
	/** 上限价格 4字节 */
	private int casUpperPrice;
	/** 订单量 8字节*/
	private long orderQuantity;
	/** 时间戳 4字节 */
	private long timeStamp;
	/** 订单方向 1字节 */
	private byte orderDirection;

	public CodeInfo getStockCodeInfo() {
		return stockCodeInfo;
	}

	public void setStockCodeInfo(CodeInfo stockCodeInfo) {
		this.stockCodeInfo = stockCodeInfo;
	}

	public byte getReserved() {
		return reserved;
	}

	public void setReserved(byte reserved) {
		this.reserved = reserved;
	}

	public int getIep() {
		return iep;
	}

	public void setIep(int iep) {
		this.iep = iep;
	}

	public long getIev() {
		return iev;
	}

	public void setIev(long iev) {
		this.iev = iev;
	}

	public int getCasRefPrice() {
		return casRefPrice;
	}

	public void setCasRefPrice(int casRefPrice) {
		this.casRefPrice = casRefPrice;
	}

	public int getmCasLowerPrce() {
		return casLowerPrice;
	}

	public void setmCasLowerPrce(int casLowerPrce) {
		this.casLowerPrice = casLowerPrce;
	}

	public int getmCasUpperPrice() {
		return casUpperPrice;
	}

	public void setmCasUpperPrice(int casUpperPrice) {
		this.casUpperPrice = casUpperPrice;
	}

	public long getmOrderQuantity() {
		return orderQuantity;
	}

	public void setmOrderQuantity(long orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public long getmTimeStamp() {
		return timeStamp;
	}

	public void setmTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public byte getmOrderDirection() {
		return orderDirection;
	}

	public void setmOrderDirection(byte orderDirection) {
		this.orderDirection = orderDirection;
	}

	public HkBreadkerCas() {
	}

	public HkBreadkerCas(byte[] bytes) throws Exception {
		this(bytes, 0);
	}

	public HkBreadkerCas(byte[] bytes, int offset) throws Exception {
		// getLength reads no fields, so it can be called before anything is set. With offset 10
		// the array must hold at least 56 bytes, or the constructor throws before the first read.
		if (bytes.length < offset + this.getLength())
			throw new Exception("Can't Constructs HkBreadkerCas Object");
		int pos = offset;

		// 证券代码信息
		stockCodeInfo = new CodeInfo(bytes, pos);
		// The step assumes CodeInfo occupies exactly 8 bytes; the position is not taken from
		// CodeInfo itself.
		pos += 8;

		// 保留字段（1字节）
		reserved = bytes[pos++];

		// 参考开盘价（4字节）
        iep = ByteArrayUtil.byteArrayToInt(bytes, pos);
        pos += 4;
        
	    // 参看开盘量（8字节）
        iev = ByteArrayUtil.byteArrayToLong(bytes, pos);
        pos += 8;
        
		// 参考价格 （4字节）
        casRefPrice = ByteArrayUtil.byteArrayToInt(bytes, pos);
        pos += 4;

		// 下限价格（4字节）
        casLowerPrice = ByteArrayUtil.byteArrayToInt(bytes, pos);
        pos += 4;
        
		// 上限价格（4字节）
        casUpperPrice = ByteArrayUtil.byteArrayToInt(bytes, pos);
        pos += 4;
		
		// 订单量（8字节）	
		orderQuantity = ByteArrayUtil.byteArrayToLong(bytes, pos);
		pos += 8;

		// 时间戳  (4字节)
		timeStamp = ByteArrayUtil.byteArrayToUnsignedInt(bytes, pos);
		// timeStamp is held in a long because it is read as unsigned, but the field on the wire is
		// 4 bytes, which is why pos moves by 4 and not 8.
		pos += 4;

		// 订单方向（1字节）
		orderDirection = bytes[pos++];
	}

	public int getLength() {
		// Field widths in read order are 8+1+4+8+4+4+4+8+4+1 = 46 bytes. This sum must stay in
		// step with the constructor's reads and its size check.
		return 8 + 1 + 4 + 8 + 4 + 4 + 4 + 8 + 4 + 1;
	}
}
