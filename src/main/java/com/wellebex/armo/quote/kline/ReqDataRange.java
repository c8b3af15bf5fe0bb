/*
 * Serializes a begin and an end position as two 4-byte ints, 8 bytes in all; ReqRangDayData
 * appends an array of these after its base request.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 文件名称：K线数据请求辅助数据类
 * 功能描述：请求日线数据需要指定日线文件数据的起始位置和结束位置
 */
public class ReqDataRange {
	/**
	 * 8个字节长度
	 * （请求起始位置（0代表最开始，0xFFFFFFFF代表最后）+请求结束位置（0代表最开始，0xFFFFFFFF代表最后））
	 */
	public static final int LENGTH = 8;

	/**
	 * As an int, the 0xFFFFFFFF marker for the last position is -1.
	 */
	private int 		 beginPos;		//请求起始位置（0代表最开始，0xFFFFFFFF代表最后）
	private int 		 endPos;		//请求结束位置（0代表最开始，0xFFFFFFFF代表最后）

	/**
	 * 用请求起始位置与请求结束位置构造简单请求范围数据
	 * @param beginPos 起始位置
	 * @param endPos 结束位置
	 */
	public ReqDataRange(int beginPos, int endPos){
		this.beginPos = beginPos;
		this.endPos = endPos;
	}

	//get/set方法群
	public int getM_beginPos() {
		return beginPos;
	}

	public void setM_beginPos(int pos) {
		beginPos = pos;
	}

	public int getM_endPos() {
		return endPos;
	}

	public void setM_endPos(int pos) {
		endPos = pos;
	}

	public byte[] toByteArray(){
		byte[] data = new byte[LENGTH];
		// Begin fills bytes 0 to 3 and end fills bytes 4 to 7.
		System.arraycopy(ByteArrayUtil.intToByteArray(beginPos), 0, data, 0, 4);
		System.arraycopy(ByteArrayUtil.intToByteArray(endPos), 0, data, 4, 4);
		return data;
	}

}
