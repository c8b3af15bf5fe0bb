/*
 * Decodes and re-encodes one market category record sent by the server during quote
 * initialization. The byte constructor reads the buffer in a fixed order: a 20-byte name, five
 * shorts, a code-length byte, a name-length byte and a reserved short. After that come a
 * count-prefixed run of 4-byte trading sessions and a count-prefixed run of security entries.
 * toBytes writes the same layout into a buffer sized by getLength, so the constructor, toBytes and
 * getLength must change together. Each parsed SecuInfo gets this category's market type.
 */
package com.wellebex.armo.quote.initdata;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/***
 * 行情初始化时候,服务端同步过来的大类及小类信息.
 */
public class SecuType implements Serializable{
	/** 大类名称 */
	private String typeName;
	/** 市场(大类)类型	 */
	private short marketType;
	/** 后面小类中代码的总条数	 */
	private short totalCount;
	/** 后面小类中代码的总偏移量	 */
	private short offset;
	/*** 价格单位 */
	private short priceUnit;
	/** 交易时间  */
	private short totalOpenTime;
	/** 大类中代码长度  */
	private int codeLength;
	/** 大类中名称长度  */
	private int nameLength;
	/** 保留 */
	private short reserved;
	/** 交易时间列表  */
	private List<SecuTypeTime> typeTimeList;
	/** 证券信息列表  */
	private List<SecuInfo> secuInfoList;

    /**
     * 构造方法
     */
    public SecuType(){ }

    /**
     * The parameter offset shadows the field of the same name, so the header value is stored
     * through this.offset while the local tracks the read position. The position advances even if
     * decoding the name fails, which leaves typeName null but keeps later fields aligned.
     */
    public SecuType(short charset, short extend, byte[] b, int offset){
		try {
			// trim strips the space or NUL padding of the fixed 20-byte slot.
			typeName = new String(b, offset, 20, SecuConstants.getCharset(charset)).trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		offset += 20;

		marketType = ByteArrayUtil.byteArrayToShort(b, offset);
		offset += 2;

		totalCount = ByteArrayUtil.byteArrayToShort(b, offset);
		offset += 2;

		this.offset = ByteArrayUtil.byteArrayToShort(b, offset);
		offset += 2;

		priceUnit = ByteArrayUtil.byteArrayToShort(b, offset);
		offset += 2;

		totalOpenTime = ByteArrayUtil.byteArrayToShort(b, offset);
		offset += 2;

		// Both lengths are read unsigned, 0 to 255, because each entry's width depends on them.
		codeLength = b[offset]&0xff;
		offset += 1;

		nameLength = b[offset]&0xff;
		offset += 1;

		reserved = ByteArrayUtil.byteArrayToShort(b, offset);
		offset += 2;

		short n = ByteArrayUtil.byteArrayToShort(b, offset);
		this.typeTimeList = new ArrayList<SecuTypeTime>();
		offset += 2;
		for(int j = 0; j < n; j ++ ){
			SecuTypeTime time = new SecuTypeTime(b, offset);
			typeTimeList.add(time);
			offset += 4;
		}

		n = ByteArrayUtil.byteArrayToShort(b, offset);
 
		// A negative count only prints diagnostics; the loop below then runs zero times and
		// secuInfoList stays empty.
		if (n < 0) {
			System.err.println("----------------------");
			System.err.println(n);
			System.err.println("offset:" + offset +" " + Integer.toHexString(b[offset]&0xff)+" "+ Integer.toHexString(b[offset+1]&0xff));
			System.err.println("----------------------");
		}

		offset += 2;
		this.secuInfoList = new ArrayList<SecuInfo>();
		for(int j = 0; j < n; j ++ ){
			SecuInfo secuInfo = new SecuInfo(charset, extend, codeLength, nameLength, b, offset);
			secuInfo.setCodeType(marketType);
			secuInfoList.add(secuInfo);
			// Each entry takes codeLength + nameLength bytes, plus one when extend is nonzero;
			// with lengths 6 and 8 and extend set, the step is 15.
			offset += codeLength + nameLength;
			if (extend != 0) offset ++;
		}
	}

	public byte[] toBytes(short charset, short extend){
		byte[] ns = new byte[getLength(extend)];

		if (typeName != null) {
			try {
				byte[] bs1 = typeName.getBytes(SecuConstants.getCharset(charset));
				System.arraycopy(bs1, 0, ns, 0, bs1.length > 20?20:bs1.length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		System.arraycopy(ByteArrayUtil.shortToByteArray(marketType), 0, ns, 20, 2);
		System.arraycopy(ByteArrayUtil.shortToByteArray(totalCount), 0, ns, 22, 2);
		// This offset is the field; the local offset declared below starts at 34, where the header
		// ends.
		System.arraycopy(ByteArrayUtil.shortToByteArray(offset), 0, ns, 24, 2);
		System.arraycopy(ByteArrayUtil.shortToByteArray(priceUnit), 0, ns, 26, 2);
		System.arraycopy(ByteArrayUtil.shortToByteArray(totalOpenTime), 0, ns, 28, 2);
		// getCodeLength returns a byte, so lengths above 127 are written with the sign bit set;
		// reads mask them with 0xff.
		ns[30] = getCodeLength();
		ns[31] = getNameLength();
		System.arraycopy(ByteArrayUtil.shortToByteArray(reserved), 0, ns, 32, 2);
		int offset = 34;
		if(typeTimeList != null){
			System.arraycopy(ByteArrayUtil.shortToByteArray((short)typeTimeList.size()), 0, ns, offset, 2);
			offset += 2;
			for(SecuTypeTime time :typeTimeList){
				System.arraycopy(time.toBytes(), 0, ns, offset, 4);
				offset += 4;
			}
		} else {
			// 交易时间条数位置保留为0
			offset += 2;
		}
		// When secuInfoList is null nothing is written here, and its count slot stays zero from
		// array creation because getLength still reserves those 2 bytes.
		if(secuInfoList != null){
			System.arraycopy(ByteArrayUtil.shortToByteArray((short)secuInfoList.size()), 0, ns, offset, 2);
			offset += 2;
			int len = (getCodeLength()&0xff) + (getNameLength()&0xff);
			if(extend != 0 ) len += 1;
			for(SecuInfo typeTime :secuInfoList){
				System.arraycopy(typeTime.toBytes(charset, extend), 0, ns, offset, len);
				offset += len;
			}
		}
		return ns;
	}

	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public short getMarketType() {
		return marketType;
	}
	public void setMarketType(short type) {
		this.marketType = type;
	}
	public short getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(short totalCount) {
		this.totalCount = totalCount;
	}
	public short getOffset() {
		return offset;
	}
	public void setOffset(short offset) {
		this.offset = offset;
	}

	public short getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(short decimal) {
		this.priceUnit = decimal;
	}

	public short getTotalOpenTime() {
		return totalOpenTime;
	}

	public void setTotalOpenTime(short totalTime) {
		this.totalOpenTime = totalTime;
	}

	/**
	 * Narrows the unsigned 0 to 255 length back to a byte; callers mask it with 0xff to make it
	 * unsigned again.
	 */
	public byte getCodeLength() {
		return (byte)codeLength;
	}

	public byte getNameLength() {
		return (byte)nameLength;
	}

	public short getReserved() {
		return reserved;
	}

	public void setReserved(short reserved) {
		this.reserved = reserved;
	}
	public List<SecuTypeTime> getTypeTimeList() {
		return typeTimeList;
	}
	public void setTypeTimeList(List<SecuTypeTime> typeTimeList) {
		this.typeTimeList = new ArrayList<SecuTypeTime>(typeTimeList);
	}
	public void addTimeType(SecuTypeTime secuTypeTime){
		if(typeTimeList == null){
			typeTimeList = new ArrayList<SecuTypeTime>();
		}
		typeTimeList.add(secuTypeTime);
	}
	public List<SecuInfo> getSecuInfoList() {
		return secuInfoList;
	}
	public void setSecuInfoList(List<SecuInfo> secuInfoList) {
		this.secuInfoList = new ArrayList<SecuInfo>(secuInfoList);
	}
	public void addSecuInfo(SecuInfo secuInfo){
		if(secuInfoList == null){
			secuInfoList = new ArrayList<SecuInfo>();
		}
		secuInfoList.add(secuInfo);
	}


	/**
	 * Sums 36 header bytes (20 name, five shorts, two length bytes, reserved short, session
	 * count), 4 per session, 2 for the entry count, and the per-entry width. Example: 2 sessions
	 * and 3 entries of 6 + 8 bytes with extend 0 give 36 + 8 + 2 + 42 = 88.
	 */
	public int getLength(short extend) {
		int len = 36;
		if(typeTimeList != null){
			len += typeTimeList.size()*4;
		}
		len += 2;
		if(secuInfoList != null){
			if(extend != 0 ){
				len += ((getCodeLength()&0xff) + (getNameLength()&0xff) + 1) * secuInfoList.size();
			}
			else{
				len += ((getCodeLength()&0xff) + (getNameLength()&0xff)) * secuInfoList.size();
			}
		}
		return len ;
	}

	public short getNumberDecimal() {
		return 0;
	}
}
