/*
 * Extends the day-line request with a list of position ranges. The 20-byte base request is
 * followed by a 4-byte range count and 8 bytes per range, and getLength must match that sum.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 文件名称：请求日线数据类包含的多个数据范围
 * 功能描述：请求日线数据时，可用指定日线文件的请求范围
 *         为满足某些服务器端的数据请求所需，可用指定多个数据范围
 */
public class ReqRangDayData extends ReqDayData {

	/** 数据范围的数量 */
	private int 			dataRangCount;
	/** 具体的数据范围 */
	private ReqDataRange[] 	dataRange;

	public ReqRangDayData(){
		super();
	}

	public ReqRangDayData(int count ,ReqDataRange[] range){
		super();
		this.dataRangCount = count;
		this.dataRange     = range;
	}

	public int getDataRangCount() {
		return dataRangCount;
	}
	public void setDataRangCount(int dataRangCount) {
		this.dataRangCount = dataRangCount;
	}
	public ReqDataRange[] getDataRange() {
		return dataRange;
	}
	public void setDataRange(ReqDataRange[] dataRange) {
		this.dataRange = dataRange;
	}

	public byte[] toByteArray(){

		byte[] source=super.toByteArray();
		// dataRangCount, not the array length, sizes the buffer and drives the loop. A count of 2
		// gives 20 + 4 + 16 = 40 bytes, and the array must hold at least that many ranges. A count
		// of 0 yields 24 bytes with no ranges.
		byte[] all=new byte[source.length+4+ dataRangCount*ReqDataRange.LENGTH];

        System.arraycopy(source,0,all,0,source.length);

		int pos=0;
		pos += source.length;

		System.arraycopy(ByteArrayUtil.intToByteArray(dataRangCount), 0, all, pos, 4);
		pos += 4;

		for(int i=0;i<dataRangCount;i++){
			System.arraycopy(dataRange[i].toByteArray(), 0,all, pos, ReqDataRange.LENGTH);
			pos += ReqDataRange.LENGTH;
		}

		return all;
	}

	public int getLength() {
		return dataRangCount * ReqDataRange.LENGTH + super.getLength() + 4;
	}

}
