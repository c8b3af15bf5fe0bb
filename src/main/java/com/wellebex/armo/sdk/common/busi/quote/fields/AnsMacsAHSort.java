/*
 * Parses an AH ranking answer. It builds the DataHead itself, reads a count at 16 bytes past
 * start, skips two reserved bytes and decodes that many 152-byte AHBean records.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 应答：AH排行
 */
public class AnsMacsAHSort extends AnswerData {

	private short size; // 元素个数

	private ArrayList<AHBean> beanList; // AH数据列表

	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsMacsAHSort(byte[] byteBuffer) throws Exception {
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
	public AnsMacsAHSort(byte[] byteBuffer, int start) throws Exception {

		dataHead = new DataHead(byteBuffer, start);
		int index = start + 16;

		// 元素个数
		size = ByteArrayUtil.byteArrayToShort(byteBuffer, index);
		index += 2;

		// 跳过reserve区域
		index += 2;

		beanList = new ArrayList<AHBean>(size);
		for (int i = 0; i < size; i++) {
			AHBean data = new AHBean(byteBuffer, index);
			// Records are contiguous: with a count of 3 they start at start + 20, + 172 and + 324,
			// and end at start + 476.
			index += data.getLength();
			beanList.add(data);
		}

	}

	/**
	 * A row out of range returns null rather than throwing.
	 */
	public AHBean getMacsAHSortElementData(int row) {
		if (beanList != null && (row >= 0 && row < beanList.size())) {
			return beanList.get(row);
		}
		return null;
	}

	public short getSize() {
		return size;
	}

}
