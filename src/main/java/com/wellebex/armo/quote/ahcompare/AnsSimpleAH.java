/*
 * Parses a simplified A/H share comparison answer. The layout is a 16-byte data head, then a
 * record count, then fixed-size SimpleAHData records that are decoded back to back and read as
 * UTF-8.
 */
package com.wellebex.armo.quote.ahcompare;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询某一类AH股对比报文（简洁版AH股对比）
 * 数据结构：
 * 主要元素说明
 * 名称	类型	单位	精度	说明
 * 记录总数	Int16（2）		
 */
public class AnsSimpleAH extends AnswerData {

	private int size;
	private List<SimpleAHData> data;
	
	public AnsSimpleAH(byte[] b) throws Exception {
		this(b,0);
		this.stream = b;
	}
	
	public AnsSimpleAH(byte[] b, int pos) throws Exception {
		dataHead = new DataHead(b,pos);
		int index = pos + 16;
		// The count is read as a 16-bit value from the first two bytes of a four-byte slot, so the
		// first record begins 20 bytes after pos.
		size = ByteArrayUtil.byteArrayToShort(b, index);
		index += 4;
		// A negative count makes the ArrayList constructor throw IllegalArgumentException.
		data = new ArrayList<SimpleAHData>(size);
		for (int i = 0; i < size; i++) {
			data.add(new SimpleAHData(b, index, "UTF-8"));
			index += SimpleAHData.LENGTH;
		}
	}

	public int getSize() {
		return size;
	}

	public List<SimpleAHData> getData() {
		return data;
	}

	@Override
	public byte[] getStream() {
		return stream;
	}
}
