/*
 * Decodes a 94-byte record variant, starting at a caller-given index, and exposes the values
 * through getters and setters. The constructor checks the buffer against LENGTH, then moves one
 * cursor through the bytes in wire order. Time arrives as one 8-byte value instead of separate
 * minute and second fields, and total, money and ATPMoney are 8-byte values. The level-one, total
 * and turnover overrides return decoded fields, while the remaining quote getters defer to
 * AbstractRealTimeData.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class HSStockATPRealtimeInt64ExtData extends AbstractRealTimeData {

	/**
	 * 序列化长度
	 */
	public static final int LENGTH = 94;

	/**
	 * 特征标识
	 */
	private int isATP;

	/**
	 * size
	 */
	private int size;

	/**
	 * 代码
	 */
	private CodeInfo codeInfo;

	/**
	 * 时间
	 */
	private long time;

	/**
	 * 收盘
	 */
	private int close;

	/**
	 * 现量(目前为总成交股数)
	 */
	private long total;

	/**
	 * 现价（目前为今成交金额）
	 */
	private long money;

	/**
	 * 特性票总成交量
	 */
	private long ATPTotal;

	/**
	 * 特性票成交金额
	 */
	private long ATPMoney;

	/**
	 * 买一量
	 */
	private long buyCount1;

	/**
	 * 保留字段
	 */
	private char reserved;

	/**
	 * 保留字段一
	 */
	private long reserved1;

	/**
	 * 保留字段二
	 */
	private long reserved2;

	/**
	 * 保留字段三
	 */
	private long reserved3;

	/**
	 * 保留字段四
	 */
	private long reserved4;

	/**
	 * 停牌标志
	 */
	private int stopFlag;

	/**
	 * 卖一量
	 */
	private long sellCount1;

	/**
	 * 卖一价
	 */
	private int sellPrice1;

	/**
	 * 买一价
	 */
	private int buyPrice1;

	/**
	 * 描述：构造方法
	 *
	 * @param result
	 * @throws Exception
	 */

	public HSStockATPRealtimeInt64ExtData(byte[] result) throws Exception {
		// Decodes from index 0, so the array needs at least 94 bytes.
		this(result, 0);
	}

	public HSStockATPRealtimeInt64ExtData(byte[] result, int startIndex)
			throws Exception {

		// 判断结果集长度
		if (result.length < (startIndex + LENGTH)) {
			// A record needs startIndex + 94 bytes. For example, a 90-byte array at startIndex 0
			// fails here before any field is set.
			throw new Exception("Can't Constructs StockRealTimeData Object");
		}
		int offset = startIndex;

		// The flag and size take 4 bytes each here, so the code block begins 8 bytes past
		// startIndex.
		this.isATP = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		this.size = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		this.codeInfo = new CodeInfo(result, offset);
		// The cursor moves by whatever CodeInfo reports. The other widths total 86 bytes, so the
		// record fits LENGTH only when the code block is 8 bytes.
		offset += codeInfo.getLength();

		this.time = ByteArrayTool.byteArrayToLong(result, offset);
		offset += 8;

		// 收盘
		this.close = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		// 现量
		this.total = ByteArrayTool.byteArrayToLong(result, offset);
		offset += 8;

		// 金额
		this.money = ByteArrayTool.byteArrayToLong(result, offset);
		offset += 8;

		// 特性票总成交量
		this.ATPTotal = ByteArrayTool.byteArrayToInt_unsigned(result, offset);
		offset += 4;

		// 特性票成交金额
		this.ATPMoney = ByteArrayTool.byteArrayToLong(result, offset);
		offset += 8;
		
		// 买一价
		this.buyPrice1 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		// Level-one volumes are still 4-byte unsigned reads in this variant, stored in long
		// fields.
		this.buyCount1 = ByteArrayTool.byteArrayToInt_unsigned(result, offset);
		offset += 4;

		// 卖一价
		this.sellPrice1 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		this.sellCount1 = ByteArrayTool.byteArrayToInt_unsigned(result, offset);
		offset += 4;

		// 停牌标志
		this.stopFlag = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		// The reserved fields are long, but each is filled from a 4-byte int read and the cursor
		// steps 4, which keeps the total at 94 bytes.
		this.reserved1 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		this.reserved2 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		this.reserved3 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		this.reserved4 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		// With an 8-byte code block, this read starts 92 bytes in and its two bytes end at LENGTH.
		this.reserved = ByteArrayTool.byteArrayToChar(result, offset);

	}

	@Override
	public int getLength() {
		// Returns 0; the 94-byte record size is reached through the static getLENGTH.
		return 0;
	}
	@Override
	public float getTotalAmount() {
		// The long turnover is widened to float, which keeps 24 significant bits, so for example
		// 16777217 comes back as 16777216.0.
		return money;
	}

	@Override
	public long getTotal() {
		return total;
	}

	@Override
	public int getBuyPrice1() {
		return buyPrice1;
	}

	@Override
	public int getSellPrice1() {
		return sellPrice1;
	}

	@Override
	public long getBuyCount1() {
		return buyCount1;
	}

	@Override
	public long getSellCount1() {
		return sellCount1;
	}

	@Override
	public int getHand() {
		// Defers to the superclass; the constructor fills only fields declared in this class.
		return super.getHand();
	}

	@Override
	public int getOpen() {
		return super.getOpen();
	}

	@Override
	public int getMaxPrice() {
		return super.getMaxPrice();
	}

	@Override
	public int getMinPrice() {
		return super.getMinPrice();
	}

	@Override
	public int getNewPrice() {
		return super.getNewPrice();
	}

	@Override
	public int getNationDebtratio() {
		return super.getNationDebtratio();
	}

	public static int getLENGTH() {
		return LENGTH;
	}

	public int getIsATP() {
		return this.isATP;
	}

	public void setIsATP(int isATP) {
		this.isATP = isATP;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getClose() {
		return close;
	}

	public void setClose(int close) {
		this.close = close;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public float getMoney() {
		return money;
	}

	/**
	 * Widens to long and stores into the same field that the long overload further down sets.
	 */
	public void setATPTotal(int ATPTotal) {
		this.ATPTotal = ATPTotal;
	}

	public float getATPMoney() {
		return ATPMoney;
	}

	public void setBuyPrice1(int buyPrice1) {
		this.buyPrice1 = buyPrice1;
	}

	public void setBuyCount1(long buyCount1) {
		this.buyCount1 = buyCount1;
	}

	public void setSellPrice1(int sellPrice1) {
		this.sellPrice1 = sellPrice1;
	}

	public void setSellCount1(long sellCount1) {
		this.sellCount1 = sellCount1;
	}

	public int getStopFlag() {
		return stopFlag;
	}

	public void setStopFlag(int stopFlag) {
		this.stopFlag = stopFlag;
	}

	/**
	 * The int overloads of the reserved setters widen into the long fields; the long overloads
	 * further down take full 64-bit values.
	 */
	public void setReserved1(int reserved1) {
		this.reserved1 = reserved1;
	}

	public void setReserved2(int reserved2) {
		this.reserved2 = reserved2;
	}

	public void setReserved3(int reserved3) {
		this.reserved3 = reserved3;
	}

	public void setReserved4(int reserved4) {
		this.reserved4 = reserved4;
	}

	public char getReserved() {
		return reserved;
	}

	public void setReserved(char reserved) {
		this.reserved = reserved;
	}


	public void setMoney(long money) {
		this.money = money;
	}

	public long getATPTotal() {
		return ATPTotal;
	}

	public void setATPTotal(long ATPTotal) {
		this.ATPTotal = ATPTotal;
	}

	public void setATPMoney(long ATPMoney) {
		this.ATPMoney = ATPMoney;
	}

	public long getReserved1() {
		return reserved1;
	}

	public void setReserved1(long reserved1) {
		this.reserved1 = reserved1;
	}

	public long getReserved2() {
		return reserved2;
	}

	public void setReserved2(long reserved2) {
		this.reserved2 = reserved2;
	}

	public long getReserved3() {
		return reserved3;
	}

	public void setReserved3(long reserved3) {
		this.reserved3 = reserved3;
	}

	public long getReserved4() {
		return reserved4;
	}

	public void setReserved4(long reserved4) {
		this.reserved4 = reserved4;
	}
}
