/*
 * Parses a history answer: after the 16-byte header come a count, a two-byte alignment field and
 * count four-byte ints, kept as longs in hisData. For example a count of 3 spans 16 + 2 + 2 + 12 =
 * 32 bytes from startIndex. Another constructor builds the object from values without any byte
 * stream.
 */
package com.wellebex.armo.quote;

import android.util.Log;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class AnsTotalData extends AnswerData {

	/**
	 * 历史数据长度
	 */
	private short hisLen;
	/**
	 * 对齐字节
	 */
	private short alignment;
	/**
	 * 历史数据
	 */
	private List<Long> hisData;

	public AnsTotalData(){
		
	}
	/**
	 * 解析返回包
	 * 
	 * @param rspData
	 */
	public AnsTotalData(byte rspData[]) {
		this(rspData, 0);
	}

	/**
	 * 解析返回包
	 * 
	 * @param rspData
	 * @param startIndex
	 */
	public AnsTotalData(byte[] rspData, int startIndex) {
		super(rspData, startIndex);
		// Logs the buffer length at error level on every parse.
		Log.e("test", "size123---" + rspData.length);

		this.dataHead = new DataHead(rspData, startIndex);

		startIndex += 16;
		hisLen = ByteArrayUtil.byteArrayToShort(rspData, startIndex);

		startIndex += 2;

		Log.e("test", "size321---" + hisLen);

		alignment = ByteArrayUtil.byteArrayToShort(rspData, startIndex);

		startIndex += 2;

		hisData = new ArrayList<Long>();
		long temp = 0;
		for (int i = 0; i < hisLen; i++) {
			// The int is widened to long as read, so a negative value stays negative.
			temp = ByteArrayUtil.byteArrayToInt(rspData, startIndex);
			hisData.add(temp);
			startIndex += 4;
		}
	}
	
	public AnsTotalData(short hisLen, short alignment, List<Long> hisData) {
		super();
		this.hisLen = hisLen;
		this.alignment = alignment;
		this.hisData = hisData;
	}
	
	public short getHisLen() {
		return hisLen;
	}
	public void setHisLen(short hisLen) {
		this.hisLen = hisLen;
	}
	public short getAlignment() {
		return alignment;
	}
	public void setAlignment(short alignment) {
		this.alignment = alignment;
	}
	public List<Long> getHisData() {
		return hisData;
	}
	public void setHisData(List<Long> hisData) {
		this.hisData = hisData;
	}

	public static long getSerialversionuid() {
		return 7786016115129587713L;
	}

}
