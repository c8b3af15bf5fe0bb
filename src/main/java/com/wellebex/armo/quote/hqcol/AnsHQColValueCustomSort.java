/*
 * Parses a custom-sort answer: a DataHead at offset, then, 16 bytes later, an indicator id, a
 * column count and a code count. These are followed by that many HqColField descriptors packed
 * back to back and one PData record per code. Each PData is decoded against the descriptor array
 * and reports its own length, so the read position advances record by record. Getters hand out the
 * parsed array and list directly, and setters replace them without re-parsing.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 对指定市场品种指定个数的行情指标进行自定义排序应答协议
 */
public class AnsHQColValueCustomSort extends AnswerData{

	
	/** 指标个数 **/
	private int colCount;
	
	/** 客户端向应答服务器发送个股前置的个数*/
	private short codeSize;
	
	/** 单个指标字段位置信息，colCount个指标 **/
	private HqColField[] hqColFields;
	
	private final int maxColumnCount=32;
	
	/** 数据部分 **/
	private List<PData> dataList = new ArrayList<PData>();
	
	/** 指标id **/
	private int colId;
	
	public AnsHQColValueCustomSort(byte[] stream, int offset) throws Exception {
		dataHead = new DataHead(stream, offset);
		this.init(stream, offset + 16);
		
	}
	
	public AnsHQColValueCustomSort(byte[] stream) throws Exception{
		this(stream, 0);
	}
	
	protected void init(byte[] stream, int offset) throws Exception{
		int byPos = offset;
		
		colId = ByteArrayTool.byteArrayToInt(stream, byPos);
		byPos += 4;
		
		colCount = ByteArrayTool.byteArrayToInt(stream, byPos);
		byPos += 4;
		// A count outside 0..32 is rejected before it sizes the descriptor array, so a corrupt
		// value cannot request a negative or oversized array. Zero is accepted and yields no
		// descriptors.
		if (colCount < 0 || colCount > maxColumnCount)
			throw new Exception("Invalid colCount: " + colCount);
		
		codeSize = ByteArrayTool.byteArrayToShort(stream, byPos);
		byPos += 2;
		
		hqColFields = new HqColField[colCount];
		for(int i = 0; i<colCount; ++i)
		{
			HqColField hqColField = new HqColField(stream, byPos);
			byPos += HqColField.LENGTH;
			
			hqColFields[i] = hqColField;
		}
		
		// codeSize is a signed short, so a negative value skips this loop and leaves dataList
		// empty.
		for(int i=0; i<codeSize; ++i)
		{
			PData pData = new PData(stream, byPos, hqColFields);
			// The next record starts directly after this one, at the length it reports.
			byPos += pData.getLength();
			dataList.add(pData);
		}		  
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("colCount=").append(colCount).append(" codeSize=").append(codeSize).append("\n");
		for(HqColField field:hqColFields)
		{
			sb.append("=").append(field).append("\n");
		}
		
		for(PData pdata:dataList){
			sb.append(pdata).append("\n");
		}
		return sb.toString();
	}

	public int getColId() {
		return colId;
	}

	public void setColId(int colId) {
		this.colId = colId;
	}

	public int getColCount() {
		return colCount;
	}

	public void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public short getCodeSize() {
		return codeSize;
	}

	public void setCodeSize(short codeSize) {
		this.codeSize = codeSize;
	}

	public List<PData> getDataList() {
		return dataList;
	}

	public void setDataList(List<PData> dataList) {
		this.dataList = dataList;
	}

	public HqColField[] getHqColFieldList() {
		return hqColFields;
	}

	public void setHqColFieldList(HqColField[] hqColFields) {
		this.hqColFields = hqColFields;
	}

}
