/*
 * Variant of the day-line answer that decodes each record as KcbStockComDayDataEx and keeps the
 * parent's header, count, date filter and merge steps. It declares its own size, data and stream
 * fields and overrides every accessor. All reads therefore go to these fields, and the parent's
 * copies stay unset.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 科创板版
 */
public class AnsKcbDayData extends AnsDayData {

	// 返回的日线数据条数
	private int size;

	/**
	 * 历史日、月、分钟数据：每条数据包含 year,month,day,open,clo ,high,low, etc ... arrDataDay中实际包含了多少条记录有size确定
	 * */
	private ArrayList<StockCompDayDataEx> data;

	private byte[] stream;

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public ArrayList<StockCompDayDataEx> getData() {
		return data;
	}

	@Override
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
	 * super(b) reaches the parent's unpackData call, which dispatches to the override below. The
	 * values it stores survive because these fields have no initializers to run after the super
	 * constructor returns.
	 */
	public AnsKcbDayData(byte[] b) throws Exception {
		super(b);
	}

	/**
	 * 解压缩api返回的原始数据包
	 * 
	 * @param b
	 *            原始返回数据包
	 * @param offset
	 *            解析数据包的起始位置
	 * @param arrayIncrease
	 *            日线数据数组是否支持增加 true为支持 false为不支持
	 * @throws java.lang.Exception
	 * */
	@Override
	public void unpackData(byte[] b, int offset, boolean arrayIncrease) throws Exception {
		dataHead = new DataHead(b, offset);
		offset += 16;
		this.size = ByteArrayUtil.byteArrayToInt(b, offset);
		offset += 4;
		if (size < 0) {
			throw new Exception("Invalid day data count: " + size);
		}
		this.data = new ArrayList<StockCompDayDataEx>(Math.min(size, b.length - offset));
		// 跳过日期无效或与上一条重复的数据
		long lastDate = 0;
		for (int i = 0; i < size; i++) {
			// The read position advances by the record's own size field, not by getLength, so the
			// packet decides the step.
			KcbStockComDayDataEx temp = new KcbStockComDayDataEx(b, offset, arrayIncrease);
			offset += temp.getSize();
			if (temp.getDate() > 0 && (lastDate <= 0 || temp.getDate() != lastDate)) {
				lastDate = temp.getDate();
				if (data != null) {
					data.add(temp);
				}
			}
		}
		this.stream = b;
	}

	@Override
	public void addStockCompDayData(ArrayList<StockCompDayDataEx> list, byte[] receive) {
		if (this.data != null && list != null && receive != null) {
			if (this.data.size() > 0 && list.size() > 0) {
				if (this.data.get(0).getSize() == list.get(0).getSize()) {
					this.data.addAll(list);
					this.size = this.data.size();
					// 重置包头后的数据条数，并拼接两个数据包的数据部分
					byte[] sizeb = ByteArrayUtil.intToByteArray(ByteArrayUtil.byteArrayToInt(this.stream, 16) + ByteArrayUtil.byteArrayToInt(receive, 16));
					// Same splice as the parent: one 20-byte header with both counts summed at
					// byte 16, then the two bodies back to back.
					byte[] newstream = new byte[this.stream.length + receive.length - 20];
					System.arraycopy(this.stream, 0, newstream, 0, 16);
					System.arraycopy(sizeb, 0, newstream, 16, 4);
					System.arraycopy(this.stream, 20, newstream, 20, stream.length - 16 - 4);
					System.arraycopy(receive, 20, newstream, stream.length, receive.length - 16 - 4);
					this.stream = newstream;
				}
			}
		}
	}

}
