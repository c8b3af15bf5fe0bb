/*
 * Parses an index quote extension: a 2-byte size and a 2-byte version, then a nested
 * HSIndexRealTimeData block, then a StockRealTimeExt_Other block placed right after it. The
 * constructor copies the nested block's quote values into the inherited fields, so this object's
 * AbstractRealTimeData values match the index block.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class IndexRealTimeExt  extends AbstractRealTimeData {

	public static final int LENGTH = 104;
	
	/**
	 * 大小
	 */
	private short size;
	
	/**
	 * 版本
	 */
	private short version;
	/**
	 * 指数实时行情对象
	 */
	private HSIndexRealTimeData indexRealTime;
	/**
	 * 指数其它行情对象
	 */
	private StockRealTimeExt_Other stockOther;
	
	
	/**
	 * 描述：指数实时行情扩展
	 * @param result
	 * @throws Exception
	 */
	public IndexRealTimeExt(byte[] result) throws Exception {
		this(result, 0);
	}
	/**
	 * This constructor does not compare the array length with LENGTH itself.
	 */
	public IndexRealTimeExt(byte[] result, int offset) throws Exception {
		this.size = ByteArrayTool.byteArrayToShort(result, offset);
		offset += 2;
		this.version = ByteArrayTool.byteArrayToShort(result, offset);
		offset += 2;
		indexRealTime = new HSIndexRealTimeData(result, offset);
		// Skips the index block by the size HSIndexRealTimeData.getLength gives.
		offset += indexRealTime.getLength();

		// These are one-time copies of primitive values; later changes to indexRealTime do not
		// update them.
		this.buyCount1 = indexRealTime.getBuyCount1();
		this.buyPrice1 = indexRealTime.getBuyPrice1();
		this.hand = indexRealTime.getHand();
		this.maxPrice = indexRealTime.getMaxPrice();
		this.minPrice = indexRealTime.getMinPrice();
		this.nationDebtratio = indexRealTime.getNationDebtratio();
		this.newPrice = indexRealTime.getNewPrice();
		this.open = indexRealTime.getOpen();
		this.sellCount1 = indexRealTime.getSellCount1();
		this.sellPrice1 = indexRealTime.getSellPrice1();
		this.total = indexRealTime.getTotal();
		this.totalAmount = indexRealTime.getTotalAmount();
		
		stockOther = new StockRealTimeExt_Other(result, offset); 
	}
	
	public short getSize() {
		return size;
	}

	public short getVersion() {
		return version;
	}

	public HSIndexRealTimeData getIndexRealTime() {
		return indexRealTime;
	}

	public StockRealTimeExt_Other getStockOther() {
		return stockOther;	
	}
	
	@Override
	public int getLength() {
		// Returns a fixed 104, whatever the size field read from the bytes says.
		return LENGTH;
	}

}
