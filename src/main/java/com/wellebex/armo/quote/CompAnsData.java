/*
 * Splits a compressed answer buffer into its basic sub-packets. After the DataHead.LENGTH-byte
 * header come a 2-byte count, then one 2-byte length per sub-packet, then the sub-packet bytes in
 * the same order. The constructor parses everything up front, so size and getValue only read the
 * stored list.
 */
package com.wellebex.armo.quote;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 压缩应答数据类
 */
public class CompAnsData extends AnswerData{
	public static final short COMPTYPE = (short) 0x8FFE;

	private ArrayList values = null;//每个元素是一个基本包的字节数组
	/** 创建新的对象
	 * @param srcbuf
	 * @throws Exception
	 */
	public CompAnsData(byte[] srcbuf) throws Exception {
		super(srcbuf);

		if (srcbuf == null || srcbuf.length < DataHead.LENGTH + 2)
			throw new Exception("CompAnsData buffer too short");

		short totalNum = ByteArrayUtil.byteArrayToShort(srcbuf, DataHead.LENGTH);

		//包头后依次是各个基本包的长度和各个基本包的数据
		int pos = DataHead.LENGTH + 2;//指针转化到第16+2个字节处.

		// Casting to long keeps the bound check from overflowing; the length table alone needs 2 *
		// count bytes after pos.
		if (totalNum < 0 || (long) pos + 2L * totalNum > srcbuf.length)
			throw new Exception("CompAnsData invalid count : " + totalNum);

		values = new ArrayList(totalNum);
		short[] aryLen = new short[totalNum];

		//获取每个长度的数据值，用以拆分字节数组。
		for (int i = 0; i < totalNum; i++) {
			aryLen[i] = ByteArrayUtil.byteArrayToShort(srcbuf, pos);
			pos += 2;
		}

		// Example: count 2 with lengths 5 and 3 leaves pos at 22 after the table, so the bodies
		// span bytes 22-26 and 27-29 and the buffer needs at least 30 bytes.
		for (int i = 0; i < totalNum; i++) {
			//依次取出每块的数据
			if (aryLen[i] < 0 || (long) pos + aryLen[i] > srcbuf.length)
				throw new Exception("CompAnsData invalid length : " + aryLen[i]);
			byte[] temp = new byte[aryLen[i]];
			System.arraycopy(srcbuf, pos, temp, 0, aryLen[i]);
			values.add(temp);
			pos += aryLen[i];
		}
	}

	/**
	 * 获取解析的压缩包包含的基本包个数
	 * @return 解析的压缩包包含的基本包个数，未解析时为-1
	 */
	public int size() {
		return values == null ? -1 : values.size();
	}

	/**
	 * 获取指定序号的基本包数据。
	 * @param i  序号
	 * @return   序号对应的基本包字节数组
	 * @throws Exception 如果越界，这抛出异常。
	 */
	public byte[] getValue(int i) throws Exception {
		if (values == null)
			throw new Exception("CompAnsData types : null");
		// A negative index passes this check and then fails inside ArrayList.get instead.
		if (values.size() <= i)
			throw new Exception("CompAnsData types size() <= index");

		return (byte[]) values.get(i);
	}
}
