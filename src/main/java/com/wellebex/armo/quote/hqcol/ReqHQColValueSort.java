/*
 * Serializes a sort request: a 16-byte header, then 8 bytes per CodeInfo, then 4 bytes per column
 * id. Callers fill it through the setters plus addCode and addCol, which grow each list and its
 * count together. toByteArray then writes the header and walks the lists using those counts. The
 * byte-array constructor reads the same layout back.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>支持请求多个代码排序数据请求包</p>
 * 
 * <p>客户端先调用AddCode方法设置查询的股票代码。可以设置多个代码</p>
 * <p>客户端再调用AddCol方法设置查询的数据列。可以设置多个数据列</p>
 */
public class ReqHQColValueSort implements IQuoteRequest{
	
	/** 排序列ID int */
	private int colId;
	/** 排序起始位置 2 */
	private short begin;
	/** 最大排序数 2 */
	private short count;	
	/** 排序类型 1 */
	private byte order;
	/** 对齐方式 1 */
	private byte alignment;
	
	/** 代码个数 short */
	private short codeSize = 0;	
	
	/** 排序数据列个数 int */
	private int colCount = 0;	 	
	
	/** CodeInfo列表 */
	private List<CodeInfo> codeList = new ArrayList<CodeInfo>();	
	
	/** ColId列表 */
	private List<Integer> colList = new ArrayList<Integer>();	
	
	/**
	 * Leaves all header fields zero and both lists empty until the setters and add methods run.
	 */
	public ReqHQColValueSort(){
		
	}
	
	/**
	 * Header offsets are colId 0, begin 4, count 6, order 8, alignment 9, codeSize 10 and colCount
	 * 12. Codes start at 16 and the column ids follow them.
	 */
	public ReqHQColValueSort(byte[] buffer, int pos) throws Exception{
		int p = pos;		
		colId = ByteArrayTool.byteArrayToInt(buffer, p);
		p += 4; 	
		begin = ByteArrayTool.byteArrayToShort(buffer, p);
		p += 2;
		count= ByteArrayTool.byteArrayToShort(buffer, p);
		p += 2;		
		order = buffer[p];
		p += 1;			
		alignment = buffer[p];
		p += 1;
		codeSize = ByteArrayTool.byteArrayToShort(buffer, p);
		p = p+2;
		colCount = ByteArrayTool.byteArrayToInt(buffer, p);
		p = p+4;		
		// The counts read from the buffer decide how many codes and columns follow, and the lists
		// end up with exactly those sizes.
		for(int i=0; i<codeSize; i++) {
			codeList.add(new CodeInfo(buffer, p));
			p += 8;
		}	
		for(int i=0; i<colCount; i++){		
			colList.add(ByteArrayTool.byteArrayToInt(buffer, p));
			p += 4;				
		}		
	}
	
	public int getLength() {
		// The size comes from the list sizes. For example, 2 codes and 3 columns give 16 + 16 + 12
		// = 44. The write loops use codeSize and colCount, so these must equal the list sizes.
		// setCodeList and setColCount do not keep them in step.
		return 16+codeList.size()*8 + colList.size() * 4;
	}

	public void check() throws Exception{
		
	}
	
	/**
	 * Duplicates are kept, and each call adds one more 4-byte entry to the output.
	 */
	public void addCol(int colId) {
		colList.add(colId);
		colCount++;
	}

	public void addCode(CodeInfo code) {
		codeList.add(code);		
		codeSize ++;
	}
	
	public byte[] toByteArray() {
		byte[] buffer = new byte[getLength()];
		System.arraycopy(ByteArrayTool.intToByteArray(colId), 0, buffer , 0, 4);
		System.arraycopy(ByteArrayTool.shortToByteArray(begin), 0, buffer , 4, 2);
		System.arraycopy(ByteArrayTool.shortToByteArray(count), 0, buffer , 6, 2);		
		buffer[8] = order;
		buffer[9] = alignment;		
		System.arraycopy(ByteArrayTool.shortToByteArray(codeSize), 0, buffer, 10, 2);
		System.arraycopy(ByteArrayTool.intToByteArray(colCount), 0, buffer, 12, 4);
		int p = 12+4;
		// Example: with 2 codes and 3 columns, the codes go to offsets 16 and 24 and the columns
		// to 32, 36 and 40, filling the 44-byte buffer.
		for(int i=0; i<codeSize; i++) {
			// Each CodeInfo contributes exactly 8 bytes, matching the 8 per code counted in
			// getLength.
			System.arraycopy(codeList.get(i).toByteArray(), 0, buffer, p, 8);
			p += 8;
		}
		for(int i=0; i<colCount; i++) {
			System.arraycopy(ByteArrayTool.intToByteArray(colList.get(i)), 0, buffer, p, 4);
			p += 4;
		}
		return buffer;
	}
	public int getColId() {
		return colId;
	}
	public void setColId(int colId) {
		this.colId = colId;
	}
	public short getBegin() {
		return begin;
	}
	public void setBegin(short begin) {
		this.begin = begin;
	}
	public short getCount() {
		return count;
	}
	public void setCount(short count) {
		this.count = count;
	}
	public byte getOrder() {
		return order;
	}
	public void setOrder(byte order) {
		this.order = order;
	}
	public byte getAlignment() {
		return alignment;
	}
	public void setAlignment(byte alignment) {
		this.alignment = alignment;
	}
	public short getCodeSize() {
		return codeSize;
	}
	public List<CodeInfo> getCodeList() {
		return codeList;
	}
	public void setCodeList(List<CodeInfo> codeList) {
		this.codeList = codeList;
	}
	public int getColCount() {
		return colCount;
	}
	public void setColCount(int colCount) {
		this.colCount = colCount;
	}
	public List<Integer> getColList() {
		return colList;
	}
	public void setColList(List<Integer> colList) {
		this.colList = colList;
		// Unlike setCodeList, this keeps the count equal to the new list's size.
		this.colCount = colList.size();
	}
}
