/*
 * Decodes one fixed 74-byte binary quote record, starting at a caller-given index, into this
 * object's fields, and serves them through getters and setters. The constructor checks the buffer
 * size first. It then walks a single offset forward through the bytes in wire order, so each read
 * depends on every earlier field having consumed its exact width. Only the level-one buy and sell
 * price and volume overrides report decoded values; the other inherited quote getters in this
 * class return 0.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class HSStockATPRealtimeExtData extends AbstractRealTimeData {

	/**
	 * 序列化长度
	 */
	public static final int LENGTH = 74;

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
	 * 分钟
	 */
	private short currentMin;

	/**
	 * 秒
	 */
	private short second;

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
	private float money;

	/**
	 * 特性票总成交量
	 */
	private int ATPTotal;

	/**
	 * 特性票成交金额
	 */
	private float ATPMoney;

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
	private int reserved1;

	/**
	 * 保留字段二
	 */
	private int reserved2;

	/**
	 * 保留字段三
	 */
	private int reserved3;

	/**
	 * 保留字段四
	 */
	private int reserved4;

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

	public HSStockATPRealtimeExtData(byte[] result) throws Exception {
		// Decoding starts at the first byte of the array, so the array must hold at least 74
		// bytes.
		this(result, 0);
	}

	public HSStockATPRealtimeExtData(byte[] result, int startIndex)
			throws Exception {

		// 判断结果集长度
		if (result.length < (startIndex + LENGTH)) {
			// A record needs startIndex + 74 bytes. For example, a 100-byte array with startIndex
			// 30 needs 104, so it fails here before any field is assigned.
			throw new Exception("Can't Constructs StockRealTimeData Object");
		}
		// Each read below uses this cursor and then advances it by that field's width. The widths
		// add up to 72 before the final 2-byte reserved value.
		int offset = startIndex;

		// The 2-byte value is read as a short and then widened, so its sign carries over: a raw
		// 0xFFFF becomes -1, not 65535.
		this.isATP = (int) ByteArrayTool.byteArrayToShort(result, offset);
		offset += 2;

		this.size = (int) ByteArrayTool.byteArrayToShort(result, offset);
		offset += 2;

		this.codeInfo = new CodeInfo(result, offset);
		// The code block is taken as exactly 8 bytes here; the cursor does not ask CodeInfo for
		// its size.
		offset += 8;

		// 分钟和秒
		this.currentMin = ByteArrayTool.byteArrayToShort(result, offset);
		offset += 2;
		this.second = ByteArrayTool.byteArrayToShort(result, offset);
		offset += 2;

		// 收盘
		this.close = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		// 现量
		this.total = ByteArrayTool.byteArrayToInt_unsigned(result, offset);
		offset += 4;

		// 金额
		this.money = ByteArrayTool.byteArrayToFloat(result, offset);
		offset += 4;

		// 特性票总成交量
		this.ATPTotal = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		// 特性票成交金额
		this.ATPMoney = ByteArrayTool.byteArrayToFloat(result, offset);
		offset += 4;
		
		// 买一价
		this.buyPrice1 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;

		// Wire order differs from field declaration order: each price comes before its volume, and
		// the buy side comes before the sell side. The volume goes through the unsigned 4-byte
		// reader into a long field.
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

		// Each reserved word is read and stepped over. Dropping any step would misplace the
		// trailing reserved value.
		this.reserved1 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		this.reserved2 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		this.reserved3 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		this.reserved4 = ByteArrayTool.byteArrayToInt(result, offset);
		offset += 4;
		// This is the last field, read 72 bytes past startIndex; its two bytes end exactly at
		// LENGTH, and the cursor is not advanced afterwards.
		this.reserved = ByteArrayTool.byteArrayToChar(result, offset);
	}

	@Override
	public int getLength() {
		// The size is fixed and does not depend on the isATP or size values decoded from the
		// bytes.
		return LENGTH;
	}

	@Override
	public float getTotalAmount() {
		// Reports 0; the decoded turnover is reached through getMoney.
		return 0;
	}

	@Override
	public long getTotal() {
		return 0;
	}

	@Override
	public int getBuyPrice1() {
		return this.buyPrice1;
	}

	@Override
	public int getSellPrice1() {
		return this.sellPrice1;
	}

	@Override
	public long getBuyCount1() {
		return this.buyCount1;
	}

	@Override
	public long getSellCount1() {
		return this.sellCount1;
	}

	/**
	 * Hand size, open, high, low, latest price and debt ratio are not part of this record layout,
	 * so these overrides return 0.
	 */
	@Override
	public int getHand() {
		return 0;
	}

	@Override
	public int getOpen() {
		return 0;
	}

	@Override
	public int getMaxPrice() {
		return 0;
	}

	@Override
	public int getMinPrice() {
		return 0;
	}

	@Override
	public int getNewPrice() {
		return 0;
	}

	@Override
	public int getNationDebtratio() {
		return 0;
	}

	/**
	 * Gives static access to the same 74-byte size, usable before any instance exists.
	 */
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

	public void setMoney(float money) {
		this.money = money;
	}

	public int getATPTotal() {
		return ATPTotal;
	}

	public void setATPTotal(int ATPTotal) {
		this.ATPTotal = ATPTotal;
	}

	public float getATPMoney() {
		return ATPMoney;
	}

	public void setATPMoney(float ATPMoney) {
		this.ATPMoney = ATPMoney;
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

	public int getReserved1() {
		return reserved1;
	}

	public void setReserved1(int reserved1) {
		this.reserved1 = reserved1;
	}

	public int getReserved2() {
		return reserved2;
	}

	public void setReserved2(int reserved2) {
		this.reserved2 = reserved2;
	}

	public int getReserved3() {
		return reserved3;
	}

	public void setReserved3(int reserved3) {
		this.reserved3 = reserved3;
	}

	public int getReserved4() {
		return reserved4;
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

	public short getCurrentMin() {
		return currentMin;
	}

	public void setCurrentMin(short currentMin) {
		this.currentMin = currentMin;
	}

	public short getSecond() {
		return second;
	}

	public void setSecond(short second) {
		this.second = second;
	}
}
