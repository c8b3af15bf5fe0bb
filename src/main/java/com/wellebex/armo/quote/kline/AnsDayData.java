/*
 * Parses a day-line answer packet: a 16-byte DataHead, a 4-byte record count, then that many
 * StockCompDayDataEx records, each advancing the read position by its own reported size. Records
 * with a non-positive date, or with the same date as the last kept record, are dropped, while size
 * keeps the count from the packet. The raw packet is kept in stream so addStockCompDayData can
 * splice a second packet onto it.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 日线数据返回包。
 * 包头(共20个字节)+DataDay数组
 */
public class AnsDayData extends AnswerData{

	/** 返回的日线数据条数 */
	private int 					 size;

	/**
	 * 历史日、月、分钟数据：每条数据包含 year,month,day,open,clo ,high,low, etc ...
	 * arrDataDay中实际包含了多少条记录有size确定
	 * */
	private ArrayList<StockCompDayDataEx> data;

	private byte[] stream;

	public int getSize() {
		return size;
	}

	public ArrayList<StockCompDayDataEx> getData() {
		return data;
	}

	public void setData(ArrayList<StockCompDayDataEx> data, byte[] stream) {
		this.data = data;
		this.size = data.size();
		this.stream = stream;
	}

	@Override
	public byte[] getStream() {
		return stream;
	}

	/**
	 * Every public constructor ends in unpackData at offset 0; this byte-array form parses with
	 * arrayIncrease false.
	 */
	public AnsDayData(byte[] b) throws Exception{
		this(b, (byte)0);
	}

	private AnsDayData(byte[] b,byte priceNum) throws Exception{
		this(b, false);
	}

	public AnsDayData(byte[] b,boolean arrayIncrease) throws Exception{
		this(b, 0, arrayIncrease);
	}

	protected AnsDayData(byte[] b,int offset, boolean arrayIncrease) throws Exception{
		this.unpackData(b, offset, arrayIncrease);
	}

	/**
	 * 解压缩api返回的原始数据包
	 * @param b 原始返回数据包
	 * @param offset 解析数据包的起始位置
	 * @param arrayIncrease 日线数据数组是否支持增加  true为支持 false为不支持
	 * @throws java.lang.Exception
	 * */
	public void unpackData(byte[] b,int offset, boolean arrayIncrease) throws Exception{

		dataHead = new DataHead(b, offset);

		offset += 16;


		this.size =  ByteArrayUtil.byteArrayToInt(b,offset);
		offset += 4;

		if (size < 0) {
			throw new Exception("Invalid day data count: " + size);
		}
		// The bytes left cap the capacity, so a large count from the packet cannot preallocate a
		// huge list.
		this.data = new ArrayList<StockCompDayDataEx>(Math.min(size, b.length - offset));
		// 跳过日期无效或与上一条重复的数据
		long lastDate = 0;
		for(int i=0;i<size;i++){
				StockCompDayDataEx temp = new StockCompDayDataEx(b,offset,arrayIncrease);
				offset += temp.getSize();
				if (temp.getDate() > 0 && (lastDate <=0 || temp.getDate() != lastDate)) {
					lastDate = temp.getDate();
					if (data != null) {
						data.add(temp);
					}
				}
			}

		this.stream = b;
	}
	
	public void addStockCompDayData(ArrayList<StockCompDayDataEx>  list,byte[] receive){
		if(this.data!=null&&list!=null&&receive!=null){
			if(this.data.size()>0&&list.size()>0){
				// Merging only proceeds when both lists are non-empty and their first records
				// report the same byte size.
				if(this.data.get(0).getSize()==list.get(0).getSize()){
					this.data.addAll(list);
					this.size=this.data.size();
					// 重置包头后的数据条数，并拼接两个数据包的数据部分
					byte[] sizeb=ByteArrayUtil.intToByteArray(ByteArrayUtil.byteArrayToInt(this.stream,16)+ByteArrayUtil.byteArrayToInt(receive,16));
					// The merged packet keeps one 20-byte header with the summed counts, then both
					// bodies, so 120- and 80-byte packets give 180 bytes. The counts come from the
					// raw headers at byte 16, so both packets must begin at index 0.
					byte[] newstream=new byte[this.stream.length+receive.length-20];
					System.arraycopy(this.stream, 0, newstream, 0, 16);
					System.arraycopy(sizeb, 0, newstream, 16, 4);
					System.arraycopy(this.stream, 20, newstream, 20, stream.length-16-4);
					System.arraycopy(receive, 20, newstream, stream.length, receive.length-16-4);
					this.stream=newstream;
				}
			}
		}
	}

}
