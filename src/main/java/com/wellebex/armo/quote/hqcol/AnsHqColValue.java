/*
 * Parses an answer to a query by configured column ids. After the head, starting 16 bytes past
 * offset, it reads a column count and then exactly 8 HqColField descriptors, whatever that count
 * says. Then come a contract count, an extra-parameter length, and one PData per contract decoded
 * against the 8 descriptors. Each record's reported length moves the read position on to the next
 * one.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 标题：通过配置HqCol行情指标ID进行查询合约行情的应答报文。 </p>
 */

public class AnsHqColValue extends AnswerData{
	
	/** 定义行情指标总数 **/
	private int hqColCount;
	
	/** 系统内置指标最大个数**/
	private final int maxColumnCount = 8;
	
	/** 行情指标数组 **/
	private HqColField[] hqColFields = new HqColField[maxColumnCount];
	
	/** 合约数量 **/
	private short size = 0;
	
	/** 附加参数长度 **/
	private short extraSize;
	
	/** 自由记录列表 **/
	private List<PData> dataList;
	
	/** 原始报文流 **/
	private byte[] stream;
	
	/**
	 * Uses the given head as is and parses the body from 16 bytes after offset. Only this constructor
	 * keeps stream, so getStream is null after the others unless setStream is called.
	 */
	public AnsHqColValue(DataHead dataHead, byte[] stream, int offset) throws Exception{
		this.stream = stream;
		this.dataHead = dataHead;		
		this.init(stream, offset + 16);
	}
	
	public AnsHqColValue(byte[] stream, int offset) throws Exception {
		dataHead = new DataHead(stream, offset);
		this.init(stream, offset + 16);
	}
	
	public AnsHqColValue(byte[] stream) throws Exception{
		this(stream, 0);
	}
	
	protected void init(byte[] stream, int offset) throws Exception{
		int byPos = offset;
		
		hqColCount = ByteArrayTool.byteArrayToInt(stream, byPos);
		byPos += 4;
		//hqcol profile size
		for(int i = 0; i<hqColFields.length; ++i)
		{
			HqColField hqColField = new HqColField(stream, byPos);
			hqColFields[i] = hqColField;
			
			byPos += HqColField.LENGTH;
		}
		
		// size lies 4 + 8*HqColField.LENGTH bytes past the body start, because all 8 descriptor
		// slots are read regardless of hqColCount.
		size = ByteArrayTool.byteArrayToShort(stream, byPos);
		byPos += 2;
		
		extraSize = ByteArrayTool.byteArrayToShort(stream, byPos);
		byPos += 2;
				
		// The list is built here during construction, so getDataList returns a non-null list even
		// when size is 0 or negative.
		dataList = new ArrayList<PData>();
		
		for(int i=0; i<size; ++i)
		{
			PData pData = new PData(stream, byPos, hqColFields);

			byPos += pData.getLength();
			dataList.add(pData);
		}		  
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("hqcolCount=").append(hqColCount).append(" size=").append(size).append("\n");
		for(HqColField field:hqColFields){
			sb.append("=").append(field).append("\n");
		}

		for(PData pdata:dataList){
			sb.append(pdata).append("\n");
		}
		return sb.toString();
	}

	@Override
	public byte[] getStream() {
		return stream;
	}

	public void setStream(byte[] stream) {
		this.stream = stream;
	}

	public List<PData> getDataList() {
		return dataList;
	}
	
}
