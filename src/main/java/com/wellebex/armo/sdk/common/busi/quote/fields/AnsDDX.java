/*
 * Parses a DDX answer: a count at 16 bytes past start, two reserved bytes, then that many DDXData
 * records laid end to end. Each record moves the cursor on by its own getLength. The lookups scan
 * the parsed list in order and return the first record whose isSameCode accepts the given code.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 应答: DDX
 */
public class AnsDDX extends AnswerData {

	private short size; // 元素个数
	private ArrayList<DDXData> ddxList; // DDXData 列表

	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsDDX(byte[] byteBuffer) throws Exception {
		this(byteBuffer, 0);
	}

	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @param start
	 *            数据起始位置
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsDDX(byte[] byteBuffer, int start) throws Exception {
		super(byteBuffer, start);
		int index = start + 16;

		size = ByteArrayUtil.byteArrayToShort(byteBuffer, index);
		index += 2;
		index += 2;// 跳过Reserve区域

		// A negative count makes the ArrayList constructor throw IllegalArgumentException; a count
		// of 0 gives an empty list.
		ddxList = new ArrayList<DDXData>(size);
		for (int i = 0; i < size; i++) {
			DDXData data = new DDXData(byteBuffer, index);
			index += data.getLength();
			if (ddxList != null) {
				ddxList.add(data);
			}
		}

	}

	/**
	 * 判断是否包含 codeInfo
	 * 
	 * @param codeInfo
	 * @return 回报中是否包含codeInfo
	 */
	public boolean isInclude(CodeInfo codeInfo) {
		boolean isInclude = false;
		if (codeInfo != null && ddxList != null) {
			for (int i = 0; i < size; i++) {
				if (ddxList.get(i).isSameCode(codeInfo)) {
					isInclude = true;
					break;
				}
			}
		}
		return isInclude;
	}

	/**
	 * Returns the matching record, or null when codeInfo is null or no record matches. isInclude
	 * is the same scan reduced to a boolean.
	 */
	public DDXData getDDxData(CodeInfo codeInfo) {
		DDXData ddxData = null;
		if (codeInfo != null && ddxList != null) {
			for (int i = 0; i < size; i++) {
				DDXData data = ddxList.get(i);
				if (data.isSameCode(codeInfo)) {
					ddxData = data;
					break;
				}
			}
		}
		return ddxData;
	}

	/**
	 * 返回结果数据个数
	 * 
	 * @return 结果数据个数
	 * */
	public short getSize() {
		return size;
	}

}
