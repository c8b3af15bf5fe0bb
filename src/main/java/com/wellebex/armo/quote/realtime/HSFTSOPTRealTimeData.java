/*
 * Decodes one fixed 136-byte quote record from a byte array into fields, some of them inherited
 * from AbstractRealTimeData. toByteArray encodes those fields back in the same order and with the
 * same widths. The constructor moves a cursor through the buffer in step with the field layout.
 * The read order in the constructor and the write order in toByteArray must therefore stay
 * identical for a record to round-trip. Only as many bid and offer levels as version allows are
 * carried, and the getters and setters expose the decoded fields, including the internal arrays,
 * directly.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.option.OrderUnit;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * <p>
 * Title: 中金所现货、股指期货,股票期权实时行情数据基类。
 * </p>
 */

public class HSFTSOPTRealTimeData extends AbstractRealTimeData {
	/**
	 * Byte size of one record: thirteen 4-byte numbers (52), four phase bytes (56), four more
	 * 4-byte numbers (72), one 8-byte bid unit and one 8-byte offer unit (88), and twelve reserved
	 * 4-byte ints (136).
	 */
	public static final int LENGTH = 136;

	/**
	 * Count of reserved ints at the end of a record; toByteArray indexes freeArray up to this
	 * count, so an array shorter than 12 passed to setFreeArray makes it throw
	 * ArrayIndexOutOfBoundsException.
	 */
	protected final int FREE_ARRAY_SIZE = 12;

	/**
	 * 参与读写的买卖盘档数
	 */
	private final int version = 1;

	/**
	 * 买盘
	 */
	protected OrderUnit bid[] = new OrderUnit[5];

	/**
	 * 卖盘
	 */
	protected OrderUnit offer[] = new OrderUnit[5];

	/**
	 * Holds four raw record bytes, each widened to char by the read loop in the constructor.
	 */
	protected char[] tradingPhase = new char[4];

	/**
	 * 持仓总量
	 */
	protected float op_total = 0;

	/**
	 * 保留的整数值表
	 */
	private int[] freeArray = new int[FREE_ARRAY_SIZE];

	/**
	 * 涨停板价
	 */
	private long upPrice;

	/**
	 * 跌停板价
	 */
	private long downPrice;

	/**
	 * 结算价
	 */
	protected int jieSuanPrice;

	protected int autionPrice;

	/**
	 * 昨结算价
	 */
	protected int preJieSuanPrice;

	protected float autionQty;

	protected float totalLongPosition;

	protected int hand;

	/**
	 * 累计买入量
	 */
	private long totalBuy;

	/**
	 * 累计卖出量
	 */
	private long totalSell;

	/**
	 * Read from a 4-byte int but stored as long; toByteArray writes it back into 4 bytes.
	 */
	private long preClose;

	public HSFTSOPTRealTimeData(byte[] data) throws Exception {
		this(data, 0);
	}

	/**
	 * pos is a local copy, so the caller's offset is not advanced and the caller must step over
	 * getLength() bytes to reach the next record.
	 */
	public HSFTSOPTRealTimeData(byte[] data, int pos) throws Exception {
		int tmp;
		open = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		maxPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		minPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		newPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		upPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		downPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		jieSuanPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		autionPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		op_total = ByteArrayTool.byteArrayToFloat(data, pos);
		// total keeps only the integer part of the float, truncated toward zero by longValue; for
		// example 1234.9f gives 1234.
		total = Float.valueOf(op_total).longValue();
		pos += 4;
		totalAmount = ByteArrayTool.byteArrayToFloat(data, pos);
		pos += 4;
		preJieSuanPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		autionQty = ByteArrayTool.byteArrayToFloat(data, pos);
		pos += 4;
		totalLongPosition = ByteArrayTool.byteArrayToFloat(data, pos);
		pos += 4;
		for (tmp = 0; tmp < tradingPhase.length; tmp++) {
			tradingPhase[tmp] = (char) data[pos++];
		}
		hand = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		totalBuy = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		totalSell = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		preClose = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		// The bound version - 1 reads exactly version units of 8 bytes each, which with version 1
		// is bid[0] alone.
		for (tmp = 0; tmp <= version - 1; tmp++) {
			bid[tmp] = new OrderUnit(data, pos);
			pos += 8;
		}
		for (tmp = 0; tmp <= version - 1; tmp++) {
			offer[tmp] = new OrderUnit(data, pos);
			pos += 8;
		}
		// The reserved ints take the last 48 bytes and end the record at offset 136 from the
		// starting pos.
		for (tmp = 0; tmp < freeArray.length; tmp++) {
			freeArray[tmp] = ByteArrayTool.byteArrayToInt(data, pos);
			pos += 4;
		}//for

	}//contructor

	/**
	 * Builds a new LENGTH-byte array in the constructor's order; bid[0] and offer[0] must be
	 * non-null, which holds for any object built by the constructor.
	 */
	public byte[] toByteArray() {
		byte[] data = new byte[LENGTH];
		int pos = 0;

		System.arraycopy(ByteArrayUtil.longToByteArray(open), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(maxPrice), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(minPrice), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(newPrice), 0, data, pos, 4);
		pos += 4;

		System.arraycopy(ByteArrayUtil.longToByteArray(upPrice), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(downPrice), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(jieSuanPrice), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(autionPrice), 0, data, pos, 4);
		pos += 4;
		// op_total is written rather than the truncated total, so the fractional part survives
		// re-encoding.
		System.arraycopy(ByteArrayUtil.floatToByteArray(op_total), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.floatToByteArray(totalAmount), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(preJieSuanPrice), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.floatToByteArray(autionQty), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.floatToByteArray(totalLongPosition), 0, data, pos, 4);
		pos += 4;
		for (int i = 0; i < 4; i++) {
			System
				.arraycopy(
						new byte[] {(byte) tradingPhase[i]},
						0,
						data,
						pos++,
						1);
		}
		System.arraycopy(ByteArrayUtil.longToByteArray(hand), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(totalBuy), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(totalSell), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(preClose), 0, data, pos, 4);
		pos += 4;
		// Only the first version slots are written, so the null slots beyond them are never
		// touched.
		for (int tmp = 0; tmp <= version - 1; tmp++) {
			System.arraycopy(bid[tmp].toByteArray(), 0, data, pos, 8);
			pos += 8;
		}
		for (int j = 0; j <= version - 1; j++) {
			System.arraycopy(offer[j].toByteArray(), 0, data, pos, 8);
			pos += 8;
		}
		for (int k = 0; k < FREE_ARRAY_SIZE; k++) {
			System.arraycopy(ByteArrayUtil.intToByteArray(freeArray[k]), 0, data, pos, 4);
			pos += 4;
		}//for
		return data;
	}//ToByteArray

	@Override
	public int getLength() {
		return LENGTH;
	}

	public int getAutionPrice() {
		return autionPrice;
	}

	public int getPreJieSuanPrice() {
		return preJieSuanPrice;
	}

	public float getAutionQty() {
		return autionQty;
	}

	/**
	 * 获得合约交易阶段
	 */
	public char[] getTradingPhase() {
		// Returns the internal array, so a caller's edits change what toByteArray writes.
		return tradingPhase;
	}

	/**
	 * 结算价
	 */
	public long getJieSuanPrice() {
		return jieSuanPrice;
	}

	public float getTotalLongPosition() {
		return totalLongPosition;
	}

	/** 委托买入队列 */
	public OrderUnit[] getBid() {
		return bid;
	}

	/** 委托卖出队列 */
	public OrderUnit[] getOffer() {
		return offer;
	}

	/**
	 * 返回今日成交金额总数
	 */
	@Override
	public float getTotalAmount() {
		return totalAmount;
	}

	/**
	 * 返回今日成交数量总数
	 */
	@Override
	public long getTotal() {
		return total;
	}

	/**
	 * 买一价格
	 */
	@Override
	public int getBuyPrice1() {
		// The constructor does not assign buyPrice1, sellPrice1, buyCount1 or sellCount1, so these
		// getters return whatever the base class holds; the first book level read from the record
		// is in bid[0] and offer[0].
		return buyPrice1;
	}

	/**
	 * 卖一价格
	 */
	@Override
	public int getSellPrice1() {
		return sellPrice1;
	}

	/**
	 * 买一委托数
	 */
	@Override
	public long getBuyCount1() {
		return buyCount1;
	}

	/**
	 * 卖一委托数
	 */
	@Override
	public long getSellCount1() {
		return sellCount1;
	}

	@Override
	public int getHand() {
		return hand;
	}

	/**
	 * 开盘价
	 */
	@Override
	public int getOpen() {
		return open;
	}

	/**
	 * 最高价
	 */
	@Override
	public int getMaxPrice() {
		return maxPrice;
	}

	/**
	 * 最低价
	 */
	@Override
	public int getMinPrice() {
		return minPrice;
	}

	/**
	 * 最新成交价格
	 */
	@Override
	public int getNewPrice() {
		return newPrice;
	}

	@Override
	public int getNationDebtratio() {
		// The record has no field for this value, so the getter always returns the constant 0.
		return 0;
	}

	/**
	 * 涨幅停板
	 */
	public long getUpPrice() {
		return upPrice;
	}

	/**
	 * 涨幅停板
	 */
	public void setUpPrice(long upPrice) {
		this.upPrice = upPrice;
	}

	/**
	 * 跌幅停板
	 */
	public long getDownPrice() {
		return downPrice;
	}

	/**
	 * 跌幅停板
	 */
	public void setDownPrice(long downPrice) {
		this.downPrice = downPrice;
	}

	/**
	 * 累计买入量
	 */
	public long getTotalBuy() {
		return totalBuy;
	}

	/**
	 * 累计买入量
	 */
	public void setTotalBuy(long totalBuy) {
		this.totalBuy = totalBuy;
	}

	/**
	 * 累计卖出量
	 */
	public long getTotalSell() {
		return totalSell;
	}

	/**
	 * 累计卖出量
	 */
	public void setTotalSell(long totalSell) {
		this.totalSell = totalSell;
	}

	/**
	 * 保留的整数值表
	 */
	public int[] getFreeArray() {
		// Returns the live array; any changes made through it are written by toByteArray.
		return freeArray;
	}

	/**
	 * 保留的整数值表
	 */
	public void setFreeArray(int[] freeArray) {
		// Stores the reference as given, and toByteArray later reads its first FREE_ARRAY_SIZE
		// entries.
		this.freeArray = freeArray;
	}

	public long getPreClose() {
		return preClose;
	}

	public void setPreClose(long preClose) {
		this.preClose = preClose;
	}
}
