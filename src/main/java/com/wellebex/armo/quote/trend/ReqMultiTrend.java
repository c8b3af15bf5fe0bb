/*
 * Reads and writes a 16-byte request for several days of trend data for one security: code info (8
 * bytes), an int offset, a short count and a short reserved field. The buffer constructor and
 * toByteArray use the same layout, so bytes written by one can be read back by the other.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 某支证券多日走势请求
 *
 */
public class ReqMultiTrend implements IQuoteRequest{

	private CodeInfo codeinfo;
	private int		offset=0;//位置偏移量
	private short	count=0;//数量
	private short	reserved;//保留字段


	public ReqMultiTrend(){

	}

	/**
	 * Reads from position i onward, so the buffer needs 16 bytes from i. Any exception is printed,
	 * and fields not yet reached keep their defaults.
	 */
	public ReqMultiTrend(byte[] buffer,int i){
		try {
			codeinfo=new CodeInfo(buffer, i);
			i+=8;
			offset=ByteArrayUtil.byteArrayToInt(buffer, i);
			i+=4;
			count=ByteArrayUtil.byteArrayToShort(buffer, i);
			i+=2;
			reserved=ByteArrayUtil.byteArrayToShort(buffer, i);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void check() throws Exception {

	}

	@Override
	public int getLength() {
		// The same 16 bytes the buffer constructor reads: 8 + 4 + 2 + 2.
		return 2+2+4+8;//16
	}

	@Override
	public byte[] toByteArray() {
		byte[] buffer=new byte[getLength()];
		System.arraycopy(codeinfo.toByteArray(), 0, buffer, 0, 8);
		// Offset goes at 8, count at 12 and reserved at 14, matching the reads in the buffer
		// constructor.
		System.arraycopy(ByteArrayUtil.intToByteArray(offset), 0, buffer, 8, 4);
		System.arraycopy(ByteArrayUtil.shortToByteArray(count), 0, buffer, 8+4, 2);
		System.arraycopy(ByteArrayUtil.shortToByteArray(reserved), 0, buffer,  8+6, 2);

		return buffer;
	}

	public CodeInfo getCodeinfo() {
		return codeinfo;
	}

	public void setCodeinfo(CodeInfo codeinfo) {
		this.codeinfo = codeinfo;
	}

	public int getM_offset() {
		return offset;
	}

	public void setM_offset(int m_offset) {
		this.offset = m_offset;
	}

	public short getM_count() {
		return count;
	}

	public void setM_count(short m_count) {
		this.count = m_count;
	}

	public short getM_reserved() {
		return reserved;
	}

	public void setM_reserved(short m_reserved) {
		this.reserved = m_reserved;
	}




}
