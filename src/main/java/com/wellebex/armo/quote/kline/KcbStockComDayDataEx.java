/*
 * Decodes one day-line record of the extended layout. It reads a 4-byte size, then an unsigned
 * 4-byte date and open, high, low and close prices, then 8-byte total, money2, ATPTotal and
 * ATPMoney, then four 4-byte ints and a trailing char. Getters read the date either as yyyyMMdd or
 * as a packed date with HHmm, and scale the money figures by 1000. AnsKcbDayData steps through the
 * packet by the size field read here.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 科创板日线数据
 */
public class KcbStockComDayDataEx extends StockCompDayDataEx {
	/**是增加ATPTotal,ATPMoney 否 */
	private boolean extended2 = false;

	private long date2; // 日期 ulong 4
	private long openPrice2;// 开盘价 ulong 4 int
	private long maxPrice2;// 最高价 ulong 4 int

	private long minPrice2;// 最低价 ulong 4 int
	private long closePrice2;// 收盘价 ulong 4 int
	/**
	 * total and money2 are boxed Longs; the no-argument constructor leaves them null, so getTotal
	 * and getMoney throw NullPointerException until they are set.
	 */
	private Number total;
	private Number money2;
	/**
	* 增发后转配股后的成交量 ulong 8
	*/
	private long ATPTotal;
	/**
	* 增发后转配股后的成交金额 ulong 8
	*/
	private long ATPMoney;
	
	private int size; // 当前数据包大小
	private int reserved1;
	private int nationalDebtRatio2;
	private int reserved2;
	private int reserved3;
	private char reserved4;

	/**
	 * 构造一个空的实例
	 */
	public KcbStockComDayDataEx() {
	}

	/**
	 * @param arrayIncrease
	 *            日线数据数组是否支持增加 true为支持 false为不支持
	 */
	public KcbStockComDayDataEx(byte[] b, int offset, boolean arrayIncrease) throws Exception {
		// getLength() is 32 here because extended2 stays false, so the guard covers the first 32
		// bytes from offset.
		if (b.length < offset + this.getLength()) {
			throw new Exception("Can't Constructs StockCompDayDataATP Object");
		}
			this.size = (int) ByteArrayTool.byteArrayToInt_unsigned(b, offset);
			offset += 4;
		this.date2 = ByteArrayTool.byteArrayToInt_unsigned(b, offset);
		offset += 4;
		this.openPrice2 = ByteArrayTool.byteArrayToInt_unsigned(b, offset);
		offset += 4;
		this.maxPrice2 = ByteArrayTool.byteArrayToInt_unsigned(b, offset);
		offset += 4;
		this.minPrice2 = ByteArrayTool.byteArrayToInt_unsigned(b, offset);
		offset += 4;
		this.closePrice2 = ByteArrayTool.byteArrayToInt_unsigned(b, offset);
		offset += 4;
		this.total = ByteArrayTool.byteArrayToLong(b, offset);
		offset += 8;

		this.money2 = ByteArrayTool.byteArrayToLong(b, offset);

		offset += 8;

		this.ATPTotal = ByteArrayTool.byteArrayToLong(b, offset);

		offset += 8;

		this.ATPMoney = ByteArrayTool.byteArrayToLong(b, offset);

		offset += 8;

		this.reserved1 = ByteArrayTool.byteArrayToInt(b, offset);

		offset += 4;

		this.nationalDebtRatio2 = ByteArrayTool.byteArrayToInt(b, offset);

		offset += 4;

		this.reserved2 = ByteArrayTool.byteArrayToInt(b, offset);

		offset += 4;

		this.reserved3 = ByteArrayTool.byteArrayToInt(b, offset);

		offset += 4;

		this.reserved4 = ByteArrayTool.byteArrayToChar(b, offset);

	}

	/**
	 * 获得date字段数据
	 * 
	 * @return
	 */
	@Override
	public long getDate() {
		return date2;
	}

	/** 返回扩展格式的日期，返回格式为yyyyMMdd */
	@Override
	public int getDate_YYYYMMDD() {
		// Values below 100000000 are already yyyyMMdd; larger ones pack HHmm into the last four
		// digits, so dividing by 10000 and adding 19900000 gives yyyyMMdd.
		return date2 < 100000000 ? (int) date2 : (int) (date2 / 10000 + 19900000);
	}

	/** 返回日期的年份 */
	@Override
	public int getDateOfYear() {
		return date2 < 100000000 ? (int) (date2 / 10000) : (int) ((date2 / 10000 + 19900000) / 10000);
	}

	/** 返回日期的月份 */
	@Override
	public int getDateOfMonth() {
		return date2 < 100000000 ? (int) (date2 % 10000) / 100 : (int) ((date2 / 10000 + 19900000) % 10000 / 100);
	}

	/** 返回日期中的日 */
	@Override
	public int getDateOfDay() {
		return date2 < 100000000 ? (int) (date2 % 100) : (int) ((date2 / 10000 + 19900000) % 1000000 % 100);
	}

	/**
	 * 返回时间的小时（24小时制） 如果返回的日期不包含时分秒，则此方法始终返回0
	 */
	@Override
	public int getDateOfHour() {
		// For the packed form date2 % 10000 is HHmm, so 1430 gives hour 14 here and minute 30 in
		// getDateOfminute.
		return date2 < 100000000 ? 0 : (int) (date2 % 10000 / 100);
	}

	/**
	 * 返回时间的分钟（24小时制） 如果返回的日期不包含时分秒，则此方法始终返回0
	 */
	@Override
	public int getDateOfminute() {
		return date2 < 100000000 ? 0 : (int) (date2 % 100);
	}

	@Override
	public int getOpenPrice() {
		// Prices are read unsigned into a long and narrowed to int, so values above
		// Integer.MAX_VALUE come back negative.
		return (int) openPrice2;
	}

	@Override
	public void setOpenPrice(int openPrice) {
		this.openPrice2 = openPrice;
	}

	@Override
	public int getMaxPrice() {
		return (int) maxPrice2;
	}

	@Override
	public void setMaxPrice(int maxPrice) {
		this.maxPrice2 = maxPrice;
	}

	@Override
	public int getMinPrice() {
		return (int) minPrice2;
	}

	@Override
	public void setMinPrice(int minPrice) {
		this.minPrice2 = minPrice;
	}

	@Override
	public int getClosePrice() {
		return (int) closePrice2;
	}

	@Override
	public void setClosePrice(int closePrice) {
		this.closePrice2 = closePrice;
	}

	@Override
	public long getMoney() {
		// Stored money is scaled by 1000 on read, so 2500 returns 2500000; setMoney stores its
		// argument unscaled.
		return money2.longValue() * 1000;
	}

	@Override
	public void setMoney(long money) {
		this.money2 = money;
	}

	@Override
	public long getTotal() {
		return total.longValue();
	}

	@Override
	public void setTotal(long total) {
		this.total = total;
	}

	/**
	 * Both array-only constructors parse from offset 0.
	 */
	public KcbStockComDayDataEx(byte[] b) throws Exception {
		this(b, 0, false);
	}

	public KcbStockComDayDataEx(byte[] b, boolean arrayIncrease) throws Exception {
		this(b, 0, arrayIncrease);
	}

	public int getLength() {
		return extended2 ? 40 : 32;
	}

	@Override
	public int getNationalDebtRatio() {
		return nationalDebtRatio2;
	}

	@Override
	public void setDate(long date) {
		this.date2 = date;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public long getATPTotal() {
		return ATPTotal;
	}

	@Override
	public long getATPMoney() {
		// Scaled by 1000 like getMoney, while ATPTotal is returned unscaled.
		return ATPMoney*1000;
	}

}
