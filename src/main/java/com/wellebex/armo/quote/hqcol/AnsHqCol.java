/*
 * Parses a column-value answer. After the head, starting 16 bytes past offset, it reads a count
 * and then exactly 8 HqColField descriptors, whatever that count says. Then come a record count,
 * an extra-size value, and that many PData records decoded against the 8 descriptors. The
 * constructor that takes a DataHead uses it as given, while the others decode one from the stream
 * at offset.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 标题： 通过HqCol对象来定义的行情指标应答报文。 </p>
 */

public class AnsHqCol extends AnswerData{

	private int hqColCount;
	
	private final int maxColumnCount = 8;
	
	/**
	 * The length of this array fixes how many descriptors init reads. Changing maxColumnCount
	 * therefore moves where size and the records are read, which is 4 + 8*HqColField.LENGTH bytes
	 * after the body start.
	 */
	private HqColField[] hqColFields = new HqColField[maxColumnCount];
	
	private short size = 0;
	
	private short extraSize;
	
	private List<PData> dataList;
	
	private byte[] stream;
	
	public AnsHqCol(DataHead dataHead, byte[] stream, int offset) throws Exception{
		this.stream = stream;
		this.dataHead = dataHead;		
		// Body parsing starts 16 bytes after offset. Only this constructor keeps stream, so
		// getStream returns null after the others unless setStream is called.
		this.init(stream, offset + 16);
	}
	
	public AnsHqCol(byte[] stream, int offset) throws Exception {
		dataHead = new DataHead(stream, offset);
		this.init(stream, offset + 16);
	}
	
	public AnsHqCol(byte[] stream) throws Exception{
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
		
		size = ByteArrayTool.byteArrayToShort(stream, byPos);
		byPos += 2;
		
		extraSize = ByteArrayTool.byteArrayToShort(stream, byPos);
		byPos += 2;
				
		dataList = new ArrayList<PData>();
		
		// size is a short, and a zero or negative value leaves dataList empty but not null,
		// because the list is created before this loop.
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
