/*
 * Builds the eight-byte general sort request from market type, sort type, start position and
 * count, each of which is zero until set.
 */
package com.wellebex.armo.quote.generalsort;

import com.wellebex.armo.quote.IQuoteRequest;

public class ReqGeneralSort implements IQuoteRequest {
	
	public static final int LENGTH= 8;
	
	//   字段1  市场 (排序类型指定)
    private int marketType;
    
    //** 字段2  客户端自己定义识别，服务器不识别         INT16
    private short sortType;                


    //** 字段3  排序的起始位置              INT16           
    private short begin;                    
    
    //** 字段4  排序后返回的数量         INT16                 
    private short count;                    



	@Override
	public void check() throws Exception {

	}

	
	public void setReqMarketType(int marketType) {
		this.marketType = marketType;
	}

	public void setReqCount(short count) {
		this.count = count;
	}

	public void setReqSortType(short sortType) {
		this.sortType = sortType;
	}

	public void setReqBegin(short bottom) {
		this.begin = bottom;
	}

	@Override
	public int getLength() {
		return LENGTH;
	}

	@Override
	public byte[] toByteArray() {
		
		byte[] b = new byte[LENGTH];
		
		// each field is written as two little-endian bytes
		b[0]=(byte) (marketType&0xff);
		// Example: marketType 0x0203 gives b[0]=0x03 and b[1]=0x02, and the extra high byte of
		// 0x10203 would be dropped.
		b[1]=(byte) (marketType>>8&0xff);
		
		b[2]=(byte) (sortType&0xff);
		b[3]=(byte) (sortType>>8&0xff);
		
		b[4]=(byte) (begin&0xff);
		b[5]=(byte) (begin>>8&0xff);
		
		// A count of -1 is written as 0xff 0xff.
		b[6]=(byte) (count&0xff);
		b[7]=(byte) (count>>8&0xff);
		
		return b;
	}

}
