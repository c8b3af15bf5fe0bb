/*
 * Decodes one option quote record and exposes its depth both as five-level bid/offer arrays and as
 * flat per-level price and count fields. The constructor checks the buffer length, then reads the
 * scalars, ten order levels, four phase bytes and hand in order. Afterwards it copies each level
 * into buyPriceN/buyCountN and sellPriceN/sellCountN. Whether the turnover field is present in the
 * input depends on the global DtkConfig protocol type at decode time. toByteArray never consults
 * that setting and always writes the full 132-byte layout, turnover included.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.option.OrderUnit;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 护展的RealTime行情类型定义<br>
 * 
 */
public class HSOPTRealTimeData extends AbstractRealTimeData {
  	
	/**
	 * Full layout: eleven 4-byte scalars (44) + ten 8-byte levels (80) + 4 phase bytes + 4-byte
	 * hand = 132.
	 */
	public static final int LENGTH = 132;

	protected OrderUnit bid[] = new OrderUnit[5];

	protected OrderUnit offer[] = new OrderUnit[5];

	protected char tradingPhase[] = new char[4];

	protected float op_total = 0.f;

	protected int jieSuanPrice;

	protected int autionPrice;

	protected int preJieSuanPrice;

	protected float autionQty;

	protected float totalLongPosition;

	protected int hand;

	/**
	 * 买价2
	 */
	private int buyPrice2;

	/**
	 * 买量2
	 */
	private int buyCount2;

	/**
	 * 买价3
	 */
	private int buyPrice3;

	/**
	 * 买量3
	 */
	private int buyCount3;

	/**
	 * 买价4
	 */
	private int buyPrice4;

	/**
	 * 买量4
	 */
	private int buyCount4;

	/**
	 * 买价5
	 */
	private int buyPrice5;

	/**
	 * 买量5
	 */
	private int buyCount5;

	/**
	 * 卖价2
	 */
	private int sellPrice2;

	/**
	 * 卖量2
	 */
	private int sellCount2;

	/**
	 * 卖价3
	 */
	private int sellPrice3;

	/**
	 * 卖量3
	 */
	private int sellCount3;

	/**
	 * 卖价4
	 */
	private int sellPrice4;

	/**
	 * 卖量4
	 */
	private int sellCount4;

	/**
	 * 卖价5
	 */
	private int sellPrice5;

	/**
	 * 卖量5
	 */
	private int sellCount5;

	/**
	 * Construction fails unless head holds LENGTH bytes from offset. For example, offset 10 in a
	 * 140-byte buffer needs 142 and throws. The full 132 bytes are required even under protocol
	 * 0x40, where only 128 are read.
	 */
	public HSOPTRealTimeData(byte[] head, int offset) throws Exception {
		if (head.length >= (offset + LENGTH)) {

			open = ByteArrayUtil.byteArrayToInt(head, offset);
			maxPrice = ByteArrayUtil.byteArrayToInt(head,
					offset += ByteArrayUtil.LEN_INT);
			minPrice = ByteArrayUtil.byteArrayToInt(head,
					offset += ByteArrayUtil.LEN_INT);
			newPrice = ByteArrayUtil.byteArrayToInt(head,
					offset += ByteArrayUtil.LEN_INT);

			jieSuanPrice = ByteArrayUtil.byteArrayToInt(head,
					offset += ByteArrayUtil.LEN_INT);
			autionPrice = ByteArrayUtil.byteArrayToInt(head,
					offset += ByteArrayUtil.LEN_INT);

			// The compound assignment moves offset to relative byte 24 before reading the float
			// volume, which is then truncated toward zero to a long (2500.75 becomes 2500). The
			// next line moves offset on to 28.
			total = Float.valueOf(
					ByteArrayUtil.byteArrayToFloat(head, offset
							+= ByteArrayUtil.LEN_INT)).longValue();
			offset += ByteArrayUtil.LEN_INT;

			// 协议类型为0x40时报文中没有成交金额
			if (DtkConfig.getInstance().getProtocolType() != 0x40) {
				// When this branch is skipped, totalAmount keeps whatever value the superclass
				// gave it and every later field sits 4 bytes earlier. In that case preJieSuanPrice
				// moves from relative byte 32 to 28 and hand from 128 to 124.
				totalAmount = ByteArrayUtil.byteArrayToFloat(head, offset);
				offset += ByteArrayUtil.LEN_FLOAT;
			}

			preJieSuanPrice = ByteArrayUtil.byteArrayToInt(head, offset);
			autionQty = ByteArrayUtil.byteArrayToFloat(head,
					offset += ByteArrayUtil.LEN_INT);
			totalLongPosition = ByteArrayUtil.byteArrayToFloat(head,
					offset += ByteArrayUtil.LEN_FLOAT);
			// offset now points just past totalLongPosition, where the five 8-byte bid levels
			// begin.
			offset += ByteArrayUtil.LEN_FLOAT;

			for (int i = 0; i < 5; i++) {
				bid[i] = new OrderUnit(head, offset);
				offset += 8;
			}
			for (int i = 0; i < 5; i++) {
				offer[i] = new OrderUnit(head, offset);
				offset += 8;
			}
			for (int i = 0; i < tradingPhase.length; i++) {
				tradingPhase[i] = (char) head[offset++];
			}
			hand = ByteArrayUtil.byteArrayToInt(head, offset);
					
			//---------------------------------------------------
			// 由五档买卖盘填充各档价格和数量字段
			//---------------------------------------------------
			buyPrice1 = bid[0].getPrice();
			// Quantities are narrowed to int with a cast. These flat fields are one-time
			// snapshots, so later replacing entries in the arrays returned by getBid or getOffer
			// does not update them.
			buyCount1 = (int) bid[0].getQty();
			
			buyPrice2 = bid[1].getPrice();
			buyCount2 = (int) bid[1].getQty();

			buyPrice3 = bid[2].getPrice();
			buyCount3 = (int) bid[2].getQty();

			buyPrice4 = bid[3].getPrice();
			buyCount4 = (int) bid[3].getQty();

			buyPrice5 = bid[4].getPrice();
			buyCount5 = (int) bid[4].getQty();

			sellPrice1 = offer[0].getPrice();
			sellCount1 = (int) offer[0].getQty();

			sellPrice2 = offer[1].getPrice();
			sellCount2 = (int) offer[1].getQty();

			sellPrice3 = offer[2].getPrice();
			sellCount3 = (int) offer[2].getQty();

			sellPrice4 = offer[3].getPrice();
			sellCount4 = (int) offer[3].getQty();

			sellPrice5 = offer[4].getPrice();
			sellCount5 = (int) offer[4].getQty();
		} else {
			// The message carries no sizes; callers only learn that head was shorter than offset +
			// LENGTH.
			throw new Exception("Can't Constructs HSOPTRealTimeData Object");
		}
	}

	/**
	 * Decodes from index 0, so head needs at least 132 bytes.
	 */
	public HSOPTRealTimeData(byte[] head) throws Exception {
		this(head, 0);
	}

	/**
	 * @return int
	 */
	public int getJieSuanPrice() {
		return jieSuanPrice;
	}

	/**
	 * @return int
	 */
	public int getAutionPrice() {
		return autionPrice;
	}

	/**
	 * @return int
	 */
	public int getPreJieSuanPrice() {
		return preJieSuanPrice;
	}

	/**
	 * @return float
	 */
	public float getAutionQty() {
		return autionQty;
	}

	/**
	 * @return float
	 */
	public float getPrePosition() {
		// Returns totalLongPosition, the float decoded at relative byte 40, or 36 under protocol
		// 0x40.
		return totalLongPosition;
	}

	public OrderUnit[] getBid() {
		return bid;
	}

	public OrderUnit[] getOffer() {
		return offer;
	}

	/**
	 * Returns the internal array, so a caller's writes change this object and later toByteArray
	 * output.
	 */
	public char[] getTradingPhase() {
		return tradingPhase;
	}

	/**
	 * 获取现手
	 * 
	 * @return int型的现手
	 */
	@Override
	public int getHand() {
		return hand;
	}

	/**
	 * @return int
	 */
	public int getBuyPrice2() {
		return buyPrice2;
	}

	/**
	 * @return int
	 */
	public int getBuyCount2() {
		return buyCount2;
	}

	/**
	 * @return int
	 */
	public int getBuyPrice3() {
		return buyPrice3;
	}

	/**
	 * @return int
	 */
	public int getBuyCount3() {
		return buyCount3;
	}

	/**
	 * @return int
	 */
	public int getBuyPrice4() {
		return buyPrice4;
	}

	/**
	 * @return int
	 */
	public int getBuyCount4() {
		return buyCount4;
	}

	/**
	 * @return int
	 */
	public int getBuyPrice5() {
		return buyPrice5;
	}

	/**
	 * @return int
	 */
	public int getBuyCount5() {
		return buyCount5;
	}

	/**
	 * @return int
	 */
	public int getSellPrice2() {
		return sellPrice2;
	}

	/**
	 * @return int
	 */
	public int getSellCount2() {
		return sellCount2;
	}

	/**
	 * @return int
	 */
	public int getSellPrice3() {
		return sellPrice3;
	}

	/**
	 * @return int
	 */
	public int getSellCount3() {
		return sellCount3;
	}

	/**
	 * @return int
	 */
	public int getSellPrice4() {
		return sellPrice4;
	}

	/**
	 * @return int
	 */
	public int getSellCount4() {
		return sellCount4;
	}

	/**
	 * @return int
	 */
	public int getSellPrice5() {
		return sellPrice5;
	}

	/**
	 * @return int
	 */
	public int getSellCount5() {
		return sellCount5;
	}

	/**
	 * 将本对象转换为byte[]
	 * 
	 * @return byte[]
	 */
	public byte[] toByteArray() {

		// Turnover is always written at relative byte 28, so a record decoded under protocol 0x40
		// is re-encoded in the longer layout, carrying whatever value totalAmount held.
		byte data[] = new byte[LENGTH];
		int offset = 0;
		System.arraycopy(ByteArrayUtil.intToByteArray(open), 0, data, offset,
				ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.intToByteArray(maxPrice), 0, data,
				offset, ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.intToByteArray(minPrice), 0, data,
				offset, ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.intToByteArray(newPrice), 0, data,
				offset, ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.intToByteArray(jieSuanPrice), 0, data,
				offset, ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.intToByteArray(autionPrice), 0, data,
				offset, ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		// total goes back out as a float. Above 2^24 a float cannot hold every integer, e.g.
		// 16777217 is written as 16777216.
		System.arraycopy(ByteArrayUtil.floatToByteArray((float) total), 0, data, offset,
				ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.floatToByteArray(totalAmount), 0, data,
				offset, ByteArrayUtil.LEN_FLOAT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.intToByteArray(preJieSuanPrice), 0,
				data, offset, ByteArrayUtil.LEN_INT);
		offset += ByteArrayUtil.LEN_INT;
		System.arraycopy(ByteArrayUtil.floatToByteArray(autionQty), 0, data,
				offset, ByteArrayUtil.LEN_FLOAT);
		offset += ByteArrayUtil.LEN_FLOAT;
		System.arraycopy(ByteArrayUtil.floatToByteArray(totalLongPosition), 0,
				data, offset, ByteArrayUtil.LEN_FLOAT);
		offset += ByteArrayUtil.LEN_FLOAT;
		// Each level is written as its int price followed by its float quantity, 8 bytes per
		// level. Bids start at relative byte 44 and offers at 84.
		for (int i = 0; i < 5; i++) {
			System.arraycopy(ByteArrayUtil.intToByteArray(bid[i].getPrice()), 0,
					data, offset, ByteArrayUtil.LEN_INT);
			offset += ByteArrayUtil.LEN_INT;
			System.arraycopy(ByteArrayUtil.floatToByteArray(bid[i].getQty()), 0,
					data, offset, ByteArrayUtil.LEN_FLOAT);
			offset += ByteArrayUtil.LEN_INT;
		}
		for (int i = 0; i < 5; i++) {
			System.arraycopy(ByteArrayUtil.intToByteArray(offer[i].getPrice()),
					0, data, offset, ByteArrayUtil.LEN_INT);
			offset += ByteArrayUtil.LEN_INT;
			System.arraycopy(ByteArrayUtil.floatToByteArray(offer[i].getQty()),
					0, data, offset, ByteArrayUtil.LEN_FLOAT);
			offset += ByteArrayUtil.LEN_INT;
		}
		// Only the low 8 bits of each phase char are kept, one byte per char as the constructor
		// read them.
		for (int i = 0; i < 4; i++) {
			System.arraycopy(new byte[] { (byte) tradingPhase[i] }, 0, data,
					offset, 1);
			offset++;
		}
		System.arraycopy(ByteArrayUtil.intToByteArray(hand), 0, data, offset,
				ByteArrayUtil.LEN_INT);
		return data;
	}

	/**
	 * 获取数据长度
	 * 
	 * @return 数据长度
	 */
	@Override
	public int getLength() {
		return LENGTH;
	}
}
