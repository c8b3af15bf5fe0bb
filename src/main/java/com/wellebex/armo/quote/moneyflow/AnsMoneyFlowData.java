/*
 * Parses a money-flow answer: a 16-byte common header read by DataHead, a 2-byte record count, 2
 * reserved bytes, then that many fixed-size MoneyFlowData records laid end to end.
 */
package com.wellebex.armo.quote.moneyflow;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取资金流向
 * 
 */
public class AnsMoneyFlowData extends AnswerData {
	short size;
	short reserved;
	List<MoneyFlowData> moneyFlowDataList;

	public AnsMoneyFlowData(byte[] bytebuf) throws Exception {
		this(bytebuf, 0);  
		// Only this constructor assigns stream, so getStream returns this buffer only for objects
		// built here; the offset constructor leaves stream as AnswerData has it.
		this.stream = bytebuf;
	}

	public AnsMoneyFlowData(byte[] bytebuf, int pos) throws Exception {
		dataHead = new DataHead(bytebuf, pos);
		pos += 16; // 通用包头长度
		size = ByteArrayUtil.byteArrayToShort(bytebuf, pos);
		pos += 2;
		reserved = ByteArrayUtil.byteArrayToShort(bytebuf, pos);
		pos += 2;
		moneyFlowDataList = new ArrayList<MoneyFlowData>();
		// Called with pos 0, a count of 2 puts records at 20 and 378, since each spans
		// MoneyFlowData.LENGTH (358) bytes; a zero or negative count leaves the list empty.
		for(int i=0;i<size;i++){
			MoneyFlowData mfd = new MoneyFlowData(bytebuf,pos);
			moneyFlowDataList.add(mfd);
			pos += MoneyFlowData.LENGTH;
		}
	}

	public int getSize() {
		return this.size;
	}

	public List<MoneyFlowData> getData() {
		return moneyFlowDataList;
	}

	@Override
	public byte[] getStream() {
		return stream;
	}

}
