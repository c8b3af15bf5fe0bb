/*
 * Decodes one fixed-size K-line record from a byte array into open, high, low and close prices,
 * turnover, volume and a ratio, and splits the date field into year, month, day, hour and minute.
 * The extended flag is set first because it decides the record size, the width of the turnover and
 * volume fields, and the bounds check that runs before any read. Fields are read in order, with
 * the position advanced after each one, and the two Number fields hold whichever width was read.
 * Setters overwrite the decoded values, and clone gives a field-by-field copy.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 股票日数据 <br>
 * 扩展格式下成交额与成交量各占8字节，否则各占4字节。
 */
public class StockCompDayDataEx implements Cloneable {

	/**
	 * Chosen per record by the constructor and read by getSize, so it also fixes how many bytes
	 * the record takes.
	 */
	private boolean extended = false;

    /**
     * 日期(YYYYMMDD)；不小于100000000时为分钟时间，
     * 日期部分为 date / 10000 + 19900000，时分部分为 date % 10000
     */
    private long date;

    /**
     * 开盘价.
     */
    private long openPrice;

    /**
     * 最高价.
     */
    private long maxPrice;

    /**
     * 最低价.
     */
    private long minPrice;

    /**
     * 收盘价.
     */
    private long closePrice;

    /**
     * 成交额.
     */
    private Number money;

    /**
     * 成交量.
     */
    private Number total;

    /**
     * 国债利率（收益）.
     */
    private int nationalDebtRatio;

    /**
     * 构造函数
     */
    public StockCompDayDataEx() {
        super();
    }

    /**
     * 构造函数
     *
     * @param binaryData
     *            字节数组
     * @param position
     *            在字节数组中的起始位置
     * @param extended
     * 			  是否为扩展字段
     * @throws Exception
     *             构造出错
     */
    public StockCompDayDataEx(byte[] binaryData, int position , boolean extended)
            throws Exception {
        // Must be set before the length check because getSize depends on it: 40 bytes when
        // extended, 32 otherwise.
        this.extended = extended;
        // Needs the whole record from position onward; for example, a 32-byte array at position 4
        // in plain mode fails because 32 < 32 + 4.
        if (binaryData.length < getSize() + position) {
            throw new Exception("Can't Constructs StockCompDayDataEx Object");
        }
        // Five unsigned 4-byte fields (date, open, high, low, close) take 20 bytes. Turnover and
        // volume follow at 8 bytes each when extended or 4 each when plain, then the 4-byte ratio,
        // giving 20+16+4 = 40 or 20+8+4 = 32.
        date = ByteArrayTool.byteArrayToInt_unsigned(binaryData, position);
        position += 4;
        openPrice = ByteArrayTool.byteArrayToInt_unsigned(binaryData, position);
        position += 4;
        maxPrice = ByteArrayTool.byteArrayToInt_unsigned(binaryData, position);
        position += 4;
        minPrice = ByteArrayTool.byteArrayToInt_unsigned(binaryData, position);
        position += 4;
        closePrice = ByteArrayTool.byteArrayToInt_unsigned(binaryData, position);
        position += 4;
        if(extended)
        {
        	money = ByteArrayTool.byteArrayToLong(binaryData, position);
        	position += 8;
        }
        else
        {
        	// Non-extended 成交额 is read as an unsigned 4-byte int, like 成交量 below.
        	money = ByteArrayUtil.byteArrayToUnsignedInt(binaryData, position);
        	position += 4;
        }
        if(extended)
        {
        	total = ByteArrayTool.byteArrayToLong(binaryData, position);
        	position += 8;
        }
        else
        {
        	total = ByteArrayUtil.byteArrayToUnsignedInt(binaryData, position);
        	position += 4;
        }
        // This is the last field, so position is not advanced after it.
        nationalDebtRatio = ByteArrayUtil.byteArrayToInt(binaryData, position);
    }

    /**
     * 获取交易日期
     */
    public long getDate() {
        return date;
    }

    /**
     * 获取交易日期(如：20031010)
     */
    public int getDate_YYYYMMDD() {
        int retDate = 0;
        // Values under 100000000 are already YYYYMMDD. Larger values pack a day offset above their
        // last four digits, so for d*10000 + 930 this returns 19900000 + d.
        if (date < 100000000) {
            retDate = (int) date;
        } else {
            // 获取YYYYMMDD格式日期
            retDate = (int) (19900000 + date / 10000);
        }
        return retDate;
    }

    /**
     * 获取交易年期
     */
    public int getDateOfYear() {
        int year = 0;
        if (date < 100000000) {
            year = (int) (date / 10000);
        } else {
            year = (int) ((19900000 + date / 10000) / 10000);
        }
        return year;
    }

    /**
     * 获取交易月期
     */
    public int getDateOfMonth() {
        int month = 0;
        if (date < 100000000) {
            // Both branches first bring the value to YYYYMMDD; % 10000 keeps MMDD and / 100 keeps
            // MM, so a value ending in 1231 gives 12.
            month = (int) (date % 10000) / 100;
        } else {
            month = (int) ((19900000 + date / 10000) % 10000 / 100);
        }
        return month;
    }

    /**
     * 获取交易日期
     */
    public int getDateOfDay() {
        int day = 0;
        if (date < 100000000) {
            day = (int) (date % 100);
        } else {
            // The % 1000000 step leaves the last two digits unchanged, so this is the DD of the
            // rebuilt YYYYMMDD, the same as in the daily branch.
            day = (int) ((19900000 + date / 10000) % 1000000 % 100);
        }
        return day;
    }

    /**
     * 获取交易时期（小时）
     */
    public int getDateOfHour() {
        int hour = 0;
        if (date < 100000000) {
            // Daily records carry no time of day, so hour and minute are 0 for them.
            hour = 0;
        } else {
            // The last four digits are HHMM: for d*10000 + 930 this gives 9, and getDateOfminute
            // gives 30.
            hour = (int) (date % 10000 / 100);
        }
        return hour;
    }

    /**
     * 获取交易时期（分钟）
     */
    public int getDateOfminute() {
        int minute = 0;
        if (date < 100000000) {
            minute = 0;
        } else {
            minute = (int) (date % 100);
        }
        return minute;
    }

    /**
     * 获取开盘价
     *
     * @return 开盘价
     */
    public int getOpenPrice() {
        // Prices are read as unsigned 4-byte values into a long; the int cast keeps the low 32
        // bits.
        return (int) openPrice;
    }

    /**
     * 赋值开盘价
     *
     * @param openingPrice
     *            开盘价
     */
    public void setOpenPrice(int openingPrice) {
        this.openPrice = openingPrice;
    }

    /**
     * 获取最高价
     *
     * @return 最高价
     */
    public int getMaxPrice() {
        return (int) maxPrice;
    }

    /**
     * 最高价
     *
     * @param maximumPrice
     *            最高价
     */
    public void setMaxPrice(int maximumPrice) {
        this.maxPrice = maximumPrice;
    }

    /**
     * 获取最低价
     *
     * @return 最低价
     */
    public int getMinPrice() {
        return (int) minPrice;
    }

    /**
     * 最低价
     *
     * @param minimumPrice
     *            最低价
     */
    public void setMinPrice(int minimumPrice) {
        this.minPrice = minimumPrice;
    }

    /**
     * 获取收盘价
     *
     * @return 收盘价
     */
    public int getClosePrice() {
        return (int) closePrice;
    }

    /**
     * 收盘价
     *
     * @param closingPrice
     *            收盘价
     */
    public void setClosePrice(int closingPrice) {
        this.closePrice = closingPrice;
    }

    /**
     * 获取成交额
     *
     * @return 成交额
     */
    public long getMoney() {
        // Returns the stored value times 1000, so 12345 read or set gives 12345000. setMoney
        // stores its argument unscaled, so getMoney after setMoney(5) gives 5000. money is null on
        // a bean from the no-argument constructor until setMoney is called.
        return money.longValue()*1000;
    }

    /**
     * 成交额
     *
     * @param money
     *            成交额
     */
    public void setMoney(long money) {
        this.money = money;
    }

    /**
     * 获取成交量
     *
     * @return 成交量
     */
    public long getTotal() {
        // Like getMoney, this needs total to be parsed or set first, but it returns the value
        // unscaled.
        return total.longValue();
    }

    /**
     * 成交量
     *
     * @param totalTransaction
     *            成交量
     */
    public void setTotal(long totalTransaction) {
        this.total = totalTransaction;
    }

    /**
     * 获取国债利率（收益）
     *
     * @return 国债利率（收益）
     */
    public int getNationalDebtRatio() {
        return nationalDebtRatio;
    }

    /**
     * 构造函数
     *
     * @param binaryData
     *            字节数组
     * @throws Exception
     *             构造出错
     */
    public StockCompDayDataEx(byte[] binaryData) throws Exception {
        // Reads plain-format data from the start of the array.
        this(binaryData,0,false);
    }
    /**
     * 构造函数
     *
     * @param binaryData
     *            字节数组
     * @param extended
     * 			  是否为扩展字段
     * @throws Exception
     *             构造出错
     */
    public StockCompDayDataEx(byte[] binaryData, boolean extended) throws Exception {
    	this(binaryData,0,extended);
    }

    /**
     * 获取数据大小
     */
    public int getSize() {
        // Depends on the extended flag, so it matches the bytes the constructor consumed only when
        // the flag is the same.
        return extended?40:32;
    }

    /**
     * 交易日期
     *
     * @param tradingDate
     *            交易日期
     */
    public void setDate(long tradingDate) {
        this.date = tradingDate;
    }

    /**
     * A copy of this bar, of the same class, for merging without changing the parsed bar.
     */
    @Override
    public StockCompDayDataEx clone() {
        try {
            return (StockCompDayDataEx) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; the copy shares the two Number
            // objects with the original.
            throw new AssertionError(e);
        }
    }

    /**
     * @return ATP形态总量，恒为0
     */
    public long getATPTotal() {
        return 0;
    }

    /**
     * @return ATP形态成交额，恒为0
     */
    public long getATPMoney() {
        return 0;
    }

}
