/*
 * Parses a tick answer. After the 16 bytes at start come a 4-byte total volume, a 4-byte tick
 * count and then that many fixed-size StockTick records. The record size, 28 or 24 bytes, is
 * chosen once from the configured protocol type and the header's code type, and each StockTick is
 * told which one applies.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.stocktick.StockTick;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class AnsStockTickEx extends AnswerData{

	
	private long totalVolume; // 当前可交易总量
	private int size; // 返回的逐笔个数
	
	private List<StockTick> tickList; // 逐笔返回列表数据
	
	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsStockTickEx(byte[] byteBuffer) throws Exception {
		this(byteBuffer, 0);
	}

	/**
	 * 构造函数
	 * 
	 * @param byteBuffer
	 *            响应包的数据
	 * @param start
	 *            数据起始位置
	 * @throws Exception
	 *             如果解释失败，将抛出异常
	 */
	public AnsStockTickEx(byte[] byteBuffer, int start) throws Exception {
		super(byteBuffer, start);
		// If this check fails, size stays 0 and tickList stays null.
		if (byteBuffer != null && start < byteBuffer.length) {
			int offset = start + 16;
			totalVolume = ByteArrayUtil.byteArrayToInt_C(byteBuffer, offset);
			offset += 4;
			size = ByteArrayUtil.byteArrayToInt(byteBuffer, offset);
			offset += 4;
			// 64位协议下，部分市场或数据长度匹配时使用28字节的扩展逐笔
			boolean useEx=false;
			// Under protocol 64, with a non-null dataHead, high code-type bytes 0x11 to 0x13 force
			// 28-byte ticks. A high byte of 0 uses them only when the remaining byte count divided
			// by 28, rounded down, equals size. Example: 84 remaining bytes and a count of 3 give
			// 28-byte ticks.
			if (DtkConfig.getInstance().getProtocolType() == 64&&dataHead!=null) {
				int queryType = dataHead.getPrivateKey().getCodeType() &  0xFF00;
				if (queryType == 0x1100
								|| queryType == 0x1200
								|| queryType == 0x1300) {
					useEx=true;
				} else if (queryType == 0 && 
						(byteBuffer.length - offset) / 28 == size) {
					useEx=true;
				}
			}
			
			
			int length= 28;
			if(!useEx){
				length=24;
			}
			// capacity only pre-sizes the list; the loop below still runs size times.
			int capacity = Math.max(0, Math.min(size, (byteBuffer.length - offset) / length));
			tickList = new ArrayList<StockTick>(capacity);
			for (int i = 0; i < size; i++, offset += length) {
				StockTick data = new StockTick(byteBuffer, offset,useEx);
				tickList.add(data);
			}
		}

	}

	/**
	 * 获取逐笔个数
	 * 
	 * @return int 逐笔个数
	 */
	public int getSize() {
		return size;
	}

	/**
	 * 获取当前可交易总量
	 * 
	 * @return long 当前可交易总量
	 */
	public long getTotalVolume() {
		return totalVolume;
	}

	/**
	 * 获取逐笔成交列表
	 * 
	 * @return List 逐笔成交列表
	 */
	public List<StockTick> getTickListData() {
		return tickList;
	}

}
