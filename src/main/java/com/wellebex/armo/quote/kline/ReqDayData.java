/*
 * Builds the fixed 20-byte day-line request: period count, record count, start position, day and
 * period, then 8 bytes of code information. toByteArray calls check first, so codeInfo must be set
 * before serializing.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 文件名称：请求日线数据类
 * 功能描述：解析日线原始数据包
 */
public class ReqDayData implements IQuoteRequest {

	/** 请求数据包格式与返回值数据包有所不同，请求的数据没有CodeID与Code字段 */
	public final static int LENGTH = 20;

	private short					periodNum;			//请求日线数据的周期（单位numPerPeriod）
	private short					size; 				//请求日线数据的条数
	private int				beginPosition;			//数据起始位置,-1表示从最新的数据读起
	private short					day; 		//请求的周期，由REQ_DAY_PERIOD_ 指定；
	private short					period;				//请求第day天期数据，当value < Period * NumberPerDay 时，为实时行情
	private CodeInfo 				codeInfo;			//请求证券信息(不是CodeInfoEx)

	public short getPeriodNum() {
		return periodNum;
	}
	public void setPeriodNum(short periodNum) {
		this.periodNum = periodNum;
	}
	public short getSize() {
		return size;
	}
	public void setSize(short size) {
		this.size = size;
	}
	/**
	 * Widens the int position to long, so -1 stays -1.
	 */
	public long getBeginPosition() {
		return beginPosition;
	}
	public void setBeginPosition(int beginPosition) {
		this.beginPosition = beginPosition;
	}
	public short getDay() {
		return day;
	}
	public void setDay(short day) {
		this.day = day;
	}
	public short getPeriod() {
		return period;
	}
	public void setPeriod(short period) {
		this.period = period;
	}
	public CodeInfo getCodeInfo() {
		return codeInfo;
	}
	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public void check(){
		if(codeInfo == null){
			throw new NullPointerException("CodeInfo not initialized");
		}
	}

	public int getLength() {
		return LENGTH;
	}

	public byte[] toByteArray(){
		check();
		byte[] data = new byte[LENGTH];
		// The shorts are written low byte first by hand, so periodNum 0x0102 puts 0x02 at byte 0
		// and 0x01 at byte 1. The int at bytes 4 to 7 takes whatever byte order
		// ByteArrayUtil.intToByteArray produces.
		data[0] = (byte)(periodNum & 0xff);
		data[1] = (byte)((periodNum >> 8) & 0xff);
		data[2] = (byte)(size & 0xff);
		data[3] = (byte)((size >> 8) & 0xff);
		System.arraycopy(ByteArrayUtil.intToByteArray(beginPosition), 0, data, 4, 4);
		data[8] = (byte)(day & 0xff);
		data[9] = (byte)((day >> 8) & 0xff);
		data[10] = (byte)(period & 0xff);
		data[11] = (byte)((period >> 8) & 0xff);
		// Code information fills bytes 12 to 19, so codeInfo.toByteArray must return at least 8
		// bytes.
		System.arraycopy(codeInfo.toByteArray(), 0, data, 12, 8);

		return data;
	}

}
