/*
 * Decodes one tick record at a given offset. The layout is time (2 bytes), direction (1), second
 * (1) and price (4), then volume as 4 or 8 bytes, then buy price, sell price and the final chicang
 * value, each 4 bytes. With a 4-byte volume these end at 24 bytes, and with an 8-byte volume at
 * 28, matching LENGTH and LENGTH_INT64. The answer parsers move their offset by that size.
 */
package com.wellebex.armo.quote.stocktick;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 分价表数据
 */
public class StockTick{
	/**
	 * 时间
	 */
	private short time;

	/**
	 * 买卖方向
	 */
	private byte buyOrSell;

	/**
	 * 在同一分钟时用秒表示
	 */
	private byte second;

	/**
	 * 价格
	 */
	private long price;

	/**
	 * 数量
	 */
	private long volume;

	/**
	 * Read as 4-byte ints and widened to long.
	 */
	private long buyPrice;
	private long sellPrice;

	public StockTick(byte[] loadBuff, boolean isInt64) {
		this(loadBuff, 0, isInt64);
	}

	public StockTick(byte[] loadBuff, int start, boolean isInt64) {
		int off = start;
		this.time = ByteArrayUtil.byteArrayToShort(loadBuff, off);
		off += 2;
		this.buyOrSell = loadBuff[(off++)];
		this.second = loadBuff[(off++)];
		this.price = ByteArrayUtil.byteArrayToInt(loadBuff, off);
		off += 4;
		// The caller's flag, not the record, decides the volume width and therefore the offsets of
		// every later field.
		if (isInt64) {
			this.volume = ByteArrayTool.byteArrayToLong(loadBuff, off);
			off += 8;
		} else {
			this.volume = ByteArrayUtil.byteArrayToInt(loadBuff, off);
			off += 4;
		}

		this.buyPrice = ByteArrayUtil.byteArrayToInt(loadBuff, off);
		off += 4;
		this.sellPrice = ByteArrayUtil.byteArrayToInt(loadBuff, off);
		off += 4;
		// Direction is forced to 1 when price is above sellPrice. For example, price 1005 with
		// sellPrice 1000 gives 1. Otherwise the byte read from the buffer is kept.
		if (this.price > this.sellPrice) {
			this.buyOrSell = 1;
		}
		// This is the last field, so the offset is not advanced after it.
		this.chicang =  ByteArrayUtil.byteArrayToInt(loadBuff, off);
	}

	public short getTime() {
		return this.time;
	}

	public byte getBuyOrSell() {
		return this.buyOrSell;
	}

	public byte getSecond() {
		return this.second;
	}

	public long getPrice() {
		return this.price;
	}

	public long getVolume() {
		return this.volume;
	}

	public void setVolume(long volume) {
		this.volume = volume;
	}

	public long getBuyPrice() {
		return this.buyPrice;
	}

	public long getSellPrice() {
		return this.sellPrice;
	}

	public long getChicang() {
		return chicang;
	}

	private long chicang;

	public static final int LENGTH = 24;
	public static final int LENGTH_INT64 = 28;
	/**
	 * Picks the size from the configured protocol type alone. The answer parsers instead compute
	 * their stride from their own isInt64 flag.
	 */
	public static int getLength() {
		if(DtkConfig.getInstance().getProtocolType() == 64) {
			return LENGTH_INT64;
		} else {
			return LENGTH;
		}
	}
}
