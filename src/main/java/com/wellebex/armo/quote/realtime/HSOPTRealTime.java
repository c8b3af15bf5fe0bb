/*
 * Decodes and re-encodes one fixed 132-byte option quote record. The byte constructor walks the
 * buffer field by field from a start offset, and toByteArray writes the same fields back in the
 * same order into a new LENGTH-byte array. The layout is eleven 4-byte scalars (relative bytes
 * 0–43), five 8-byte bid levels (44–83), five 8-byte offer levels (84–123), four phase bytes
 * (124–127) and a 4-byte hand count (128–131).
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.option.OrderUnit;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class HSOPTRealTime extends AbstractRealTimeData {

	/**
	 * Record size: 11 scalars × 4 + 10 levels × 8 + 4 phase bytes + 4 for hand = 44 + 80 + 4 + 4 =
	 * 132.
	 */
	public static final int LENGTH = 132;

	protected final int OPT_BS_NR = 5;

	/**
	 * Volume as carried in the record. total holds its truncated copy, and toByteArray writes this
	 * float rather than total.
	 */
	protected float op_total = 0.f;

	protected OrderUnit bid[] = new OrderUnit[OPT_BS_NR];

	protected OrderUnit offer[] = new OrderUnit[OPT_BS_NR];

	protected char tradingPhase[];

	protected int open;

	protected int maxPrice;

	protected int minPrice;
	//当前价
	protected int newPrice;

	protected long jieSuanPrice;
	//虚拟匹配价
	protected long autionPrice;

	protected int total;

	protected float totalAmount;

	protected long preJieSuanPrice;

	protected float autionQty;

	protected float totalLongPosition;

	protected int hand;

	/**
	 * Leaves bid and offer filled with nulls, so toByteArray cannot be called on such an object
	 * until all ten levels are set.
	 */
	public HSOPTRealTime() {
		tradingPhase = new char[4];
	}

	/**
	 * head must hold LENGTH bytes from offset. Each read first advances offset past the previous
	 * field, so moving or resizing one field shifts every later one.
	 */
	public HSOPTRealTime(byte[] head, int offset) throws Exception {
		tradingPhase = new char[4];

		open = ByteArrayTool.byteArrayToInt(head, offset);
		maxPrice = ByteArrayTool
				.byteArrayToInt(head, offset += ByteArrayTool.LEN_INT);
		minPrice = ByteArrayTool.byteArrayToInt(head, offset
				+= ByteArrayTool.LEN_INT);
		newPrice = ByteArrayTool.byteArrayToInt(head, offset
				+= ByteArrayTool.LEN_INT);
		jieSuanPrice = ByteArrayTool.byteArrayToInt(head, offset
				+= ByteArrayTool.LEN_INT);
		autionPrice = ByteArrayTool.byteArrayToInt(head, offset
				+= ByteArrayTool.LEN_INT);
		// 虚拟匹配价在报文中只占4个字节
		op_total = ByteArrayTool.byteArrayToFloat(head, offset
				+= ByteArrayTool.LEN_INT);
		// Float-to-int narrowing truncates toward zero, e.g. 1500.9f becomes 1500. Values outside
		// the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
		total = Float.valueOf(op_total).intValue();
		totalAmount = ByteArrayTool.byteArrayToFloat(head, offset
				+= ByteArrayTool.LEN_FLOAT);
		preJieSuanPrice = ByteArrayTool.byteArrayToInt(head, offset
				+= ByteArrayTool.LEN_FLOAT);
		autionQty = ByteArrayTool.byteArrayToFloat(head, offset
				+= ByteArrayTool.LEN_INT);
		totalLongPosition = ByteArrayTool.byteArrayToFloat(head, offset
				+= ByteArrayTool.LEN_FLOAT);
		// Moves offset past totalLongPosition to relative byte 44, where the bid levels start.
		offset += ByteArrayTool.LEN_FLOAT;
		for (int i = 0; i < OPT_BS_NR; i++) {
			bid[i] = new OrderUnit(head, offset);
			offset += 8;
		}
		for (int i = 0; i < OPT_BS_NR; i++) {
			offer[i] = new OrderUnit(head, offset);
			offset += 8;
		}
		for (int i = 0; i < tradingPhase.length;) {
			tradingPhase[i] = (char) head[offset++];
			i++;
		}
		hand = ByteArrayTool.byteArrayToInt(head, offset);

	}

	public HSOPTRealTime(byte[] head) throws Exception {
		this(head, 0);
	}

	/**
	 * Uses fixed 4-byte steps in the constructor's field order. For int and long fields, only the
	 * first 4 bytes of longToByteArray's result are copied.
	 */
	public byte[] toByteArray() {

		byte data[] = new byte[LENGTH];
		int offset = 0;
		System.arraycopy(ByteArrayUtil.longToByteArray(open), 0, data, offset,
				4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(maxPrice), 0, data,
				offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(minPrice), 0, data,
				offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(newPrice), 0, data,
				offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(jieSuanPrice), 0, data,
				offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(autionPrice), 0, data,
				offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.floatToByteArray(op_total), 0, data,
				offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.floatToByteArray(totalAmount), 0, data,
				offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.longToByteArray(preJieSuanPrice), 0,
				data, offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.floatToByteArray(autionQty), 0, data, offset, 4);
		offset += 4;
		System.arraycopy(ByteArrayUtil.floatToByteArray(totalLongPosition), 0,
				data, offset, 4);
		offset += 4;
		// Each level contributes the first 8 bytes of its own toByteArray.
		for (int i = 0; i < OPT_BS_NR; i++) {
			System.arraycopy(bid[i].toByteArray(), 0, data, offset, 8);
			offset += 8;
		}
		for (int i = 0; i < OPT_BS_NR; i++) {
			System.arraycopy(offer[i].toByteArray(), 0, data, offset, 8);
			offset += 8;
		}
		for (int i = 0; i < 4; i++) {
			System.arraycopy(new byte[] { (byte) tradingPhase[i] }, 0, data,
					offset, 1);
			offset++;
		}
		System
				.arraycopy(ByteArrayUtil.longToByteArray(hand), 0, data, offset,
						4);
		return data;
	}

	@Override
	public int getLength() {
		return LENGTH;
	}

	public long getAutionPrice() {
		return autionPrice;
	}

	public long getPreJieSuanPrice() {
		return preJieSuanPrice;
	}

	public float getAutionQty() {
		return autionQty;
	}

	/**
	 * Returns the internal array, so a caller's writes change this object and later toByteArray
	 * output.
	 */
	public char[] getTradingPhase() {
		return tradingPhase;
	}

	public long getJieSuanPrice() {
		return jieSuanPrice;
	}

	public float getTotalLongPosition() {
		return totalLongPosition;
	}

	public OrderUnit[] getBid() {
		return bid;
	}

	public OrderUnit[] getOffer() {
		return offer;
	}

	@Override
	public float getTotalAmount() {
		return totalAmount;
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
		return hand;
	}

	@Override
	public int getOpen() {
	    return open;
	}

	@Override
	public int getMaxPrice() {
	    return maxPrice;
	}

	@Override
	public int getMinPrice() {
	    return minPrice;
	}

	@Override
	public int getNewPrice() {
	    return newPrice;
	}

	@Override
	public int getNationDebtratio() {
	    return nationDebtratio;
	}
}
