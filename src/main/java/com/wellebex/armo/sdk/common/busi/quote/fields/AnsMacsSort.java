package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 应答: 动态排行
 */
public class AnsMacsSort extends AnswerData {

	private short size; // 元素个数
	private byte[] fieldTags; // 域标识序列(此处对数据进行重新封装)
	private short tagLength = 0; // 域标识序列长度

	private ArrayList<MacsSortData> dataList;

	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @param protect
	 *            保护长度
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsMacsSort(byte[] byteBuffer, int protect) throws Exception {
		// Parses from index 0 with a value offset of 32.
		this(byteBuffer, 0, protect, 32);
	}

	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @param protect
	 *            保护长度
	 * @param offset
	 *            值域偏移
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsMacsSort(byte[] byteBuffer, int protect, int offset) throws Exception {
		this(byteBuffer, 0, protect, offset);
	}

	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @param start
	 *            数据起始位置
	 * @param protect
	 *            保护长度
	 * @param offset
	 *            值域偏移
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsMacsSort(byte[] byteBuffer, int start, int protect, int offset) throws Exception {

		dataHead = new DataHead(byteBuffer, start);
		// Layout: 16-byte head, 2-byte count, 2 reserved bytes, 2-byte tag length, the tag bytes,
		// then count records.
		int index = start + 16;
		// 元素个数
		size = ByteArrayUtil.byteArrayToShort(byteBuffer, index);
		index += 2;
		// 跳过Reserve区域
		index += 2;
		// tag长度
		tagLength = ByteArrayUtil.byteArrayToShort(byteBuffer, index);
		index += 2;

		// A negative tag length read from the buffer throws NegativeArraySizeException here.
		fieldTags = new byte[tagLength];
		System.arraycopy(byteBuffer, index, fieldTags, 0, tagLength);
		index += tagLength;
		dataList = new ArrayList<MacsSortData>(size);
		for (int i = 0; i < size; i++) {
			// protect and offset are passed unchanged to every record. Each record reports its own
			// length, so records are read in sequence.
			MacsSortData data = new MacsSortData(byteBuffer, index, fieldTags, protect, offset);
			index += data.getLength();
			dataList.add(data);
		}

	}

	/**
	 * 获取返回的域标识列表
	 * 
	 * @return byte[] 域标识列表
	 */
	public byte[] getFieldTagArray() {
		return fieldTags;
	}

	/**
	 * 返回指定域标识在所有数据中的位置
	 * 
	 * @param tag
	 *            指定的域标识
	 * @return 指定域标识在列表中的位置，如果没有则返回-1
	 */
	public int getPosForFieldTag(byte tag) {
		// Returns the index of the first occurrence of tag, and -1 if the tag is absent or no tags
		// were read.
		if (fieldTags != null) {
			for (int i = 0; i < fieldTags.length; i++) {
				if (fieldTags[i] == tag) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Returns null for a row outside the parsed list.
	 */
	public MacsSortData getMacsSortElementData(int row) {
		if (dataList != null && (row >= 0 && row < dataList.size())) {
			return dataList.get(row);
		}
		return null;
	}

	public short getSize() {
		return size;
	}

}
