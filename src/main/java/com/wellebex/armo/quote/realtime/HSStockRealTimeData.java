/*
 * Decodes a stock quote snapshot with five buy and five sell levels from a byte array, starting at
 * a caller-given index. Byte widths depend on the global DtkConfig protocol type: when it is 64,
 * total, turnover and every volume take 8 bytes, otherwise 4, while all prices stay 4 bytes. The
 * constructor and getLength each read that setting, so it must not change between parsing a record
 * and asking its size. Level one, open, high, low, latest price, hand size and debt ratio go into
 * inherited fields; levels two to five stay here, and getWeibi combines all ten volumes.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 说明: 股票实时行情
 * 
 */

public class HSStockRealTimeData extends AbstractRealTimeData {

	public static final int LENGTH = 112;
	public static final int LENGTH_INT64 = 160;
	/** 买二价 */
	private int buyPrice2;
	/** 买二量 */
	private long buyCount2;
	/** 买三价 */
	private int buyPrice3;
	/** 买三量 */
	private long buyCount3;
	/** 买四价 */
	private int buyPrice4;
	/** 买四量 */
	private long buyCount4;
	/** 买五价 */
	private int buyPrice5;
	/** 买五量 */
	private long buyCount5;
	/** 卖二价 */
	private int sellPrice2;
	/** 卖二量 */
	private long sellCount2;
	/** 卖三价 */
	private int sellPrice3;
	/** 卖三量 */
	private long sellCount3;
	/** 卖四价 */
	private int sellPrice4;
	/** 卖四量 */
	private long sellCount4;
	/** 卖五价 */
	private int sellPrice5;
	/** 卖五量 */
	private long sellCount5;

	/**
	 * 描述：构造方法
	 * 
	 * @param result
	 * @throws Exception
	 */
	public HSStockRealTimeData(byte[] result) throws Exception {
		// Decodes from index 0.
		this(result, 0);
	}

	public HSStockRealTimeData(byte[] result, int startIndex) throws Exception {

		// 判断结果集长度
		if (result.length < startIndex + LENGTH) {
			// Thrown when fewer than startIndex + 112 bytes are present, before any field is
			// assigned; for example, a 100-byte array at index 0 fails here.
			throw new Exception("Can't Constructs StockRealTimeData Object");
		}
		// Byte budget for protocol 32: 16 bytes of prices, 4 each for total and turnover, ten
		// 8-byte price/volume pairs, then 4 each for hand and debt ratio, 112 in all. Protocol 64
		// gives 16 + 8 + 8 + ten 12-byte pairs + 8 = 160, which matches LENGTH_INT64.
		int offset = startIndex;

		this.open = ByteArrayUtil.byteArrayToInt(result, offset);// 开盘
		offset += 4;
		this.maxPrice = ByteArrayUtil.byteArrayToInt(result, offset);// 最高价
		offset += 4;
		this.minPrice = ByteArrayUtil.byteArrayToInt(result, offset);// 最低价
		offset += 4;
		this.newPrice = ByteArrayUtil.byteArrayToInt(result, offset);// 最新价
		offset += 4;
		// Any protocol value other than 64 takes the 4-byte branch.
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.total = ByteArrayTool.byteArrayToLong(result, offset);// 成交股数
			offset += 8;

		} else {
			// The unsigned 4-byte reader fills a long field here.
			this.total = ByteArrayTool.byteArrayToInt_unsigned(result, offset);// 成交股数
			offset += 4;
		}
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.totalAmount = ByteArrayTool.byteArrayToLong(result, offset);// 成交金额
			offset += 8;
		} else {
			// Under protocol 32 the turnover is a 4-byte float; under protocol 64 it is an 8-byte
			// long read stored in the same field.
			this.totalAmount = ByteArrayUtil.byteArrayToFloat(result, offset);// 成交金额
			offset += 4;
		}
		this.buyPrice1 = ByteArrayUtil.byteArrayToInt(result, offset);// 买一价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.buyCount1 = ByteArrayTool.byteArrayToLong(result, offset);// 买一量
			offset += 8;
		} else {
			// In the 4-byte branch, volumes use the plain int reader rather than the unsigned one
			// used for total.
			this.buyCount1 = ByteArrayUtil.byteArrayToInt(result, offset);// 买一量
			offset += 4;
		}
		this.buyPrice2 = ByteArrayUtil.byteArrayToInt(result, offset);// 买二价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.buyCount2 = ByteArrayTool.byteArrayToLong(result, offset);// 买二量
			offset += 8;
		} else {
			this.buyCount2 = ByteArrayUtil.byteArrayToInt(result, offset);// 买二量
			offset += 4;
		}
		this.buyPrice3 = ByteArrayUtil.byteArrayToInt(result, offset);// 买三价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.buyCount3 = ByteArrayTool.byteArrayToLong(result, offset);// 买三量
			offset += 8;
		} else {
			this.buyCount3 = ByteArrayUtil.byteArrayToInt(result, offset);// 买三量
			offset += 4;
		}
		this.buyPrice4 = ByteArrayUtil.byteArrayToInt(result, offset);// 买四价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.buyCount4 = ByteArrayTool.byteArrayToLong(result, offset);// 买四量
			offset += 8;
		} else {
			this.buyCount4 = ByteArrayUtil.byteArrayToInt(result, offset);// 买四量
			offset += 4;
		}
		this.buyPrice5 = ByteArrayUtil.byteArrayToInt(result, offset);// 买五价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.buyCount5 = ByteArrayTool.byteArrayToLong(result, offset);// 买五量
			offset += 8;
		} else {
			this.buyCount5 = ByteArrayUtil.byteArrayToInt(result, offset);// 买五量
			offset += 4;
		}
		this.sellPrice1 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖一价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.sellCount1 = ByteArrayTool.byteArrayToLong(result, offset);// 卖一量
			offset += 8;
		} else {
			this.sellCount1 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖一量
			offset += 4;
		}
		this.sellPrice2 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖二价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.sellCount2 = ByteArrayTool.byteArrayToLong(result, offset);// 卖二量
			offset += 8;
		} else {
			this.sellCount2 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖二量
			offset += 4;
		}
		this.sellPrice3 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖三价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.sellCount3 = ByteArrayTool.byteArrayToLong(result, offset);// 卖三量
			offset += 8;
		} else {
			this.sellCount3 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖三量
			offset += 4;
		}
		this.sellPrice4 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖四价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.sellCount4 = ByteArrayTool.byteArrayToLong(result, offset);// 卖四量
			offset += 8;
		} else {
			this.sellCount4 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖四量
			offset += 4;
		}
		this.sellPrice5 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖五价
		offset += 4;
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			this.sellCount5 = ByteArrayTool.byteArrayToLong(result, offset);// 卖五量
			offset += 8;
		} else {
			this.sellCount5 = ByteArrayUtil.byteArrayToInt(result, offset);// 卖五量
			offset += 4;
		}
		// Hand size and debt ratio are 4 bytes under both protocols, and the last read is not
		// followed by a cursor step.
		this.hand = ByteArrayUtil.byteArrayToInt(result, offset);// 每手股数
		offset += 4;
		this.nationDebtratio = ByteArrayUtil.byteArrayToInt(result, offset);// 国债买卖比率
	}

	/**
	 * These getters cover levels two to five; level one and the other quote values come from
	 * AbstractRealTimeData.
	 */
	public int getBuyPrice2() {
		return buyPrice2;
	}

	public long getBuyCount2() {
		return buyCount2;
	}

	public int getBuyPrice3() {
		return buyPrice3;
	}

	public long getBuyCount3() {
		return buyCount3;
	}

	public int getBuyPrice4() {
		return buyPrice4;
	}

	public long getBuyCount4() {
		return buyCount4;
	}

	public int getBuyPrice5() {
		return buyPrice5;
	}

	public long getBuyCount5() {
		return buyCount5;
	}

	public int getSellPrice2() {
		return sellPrice2;
	}

	public long getSellCount2() {
		return sellCount2;
	}

	public int getSellPrice3() {
		return sellPrice3;
	}

	public long getSellCount3() {
		return sellCount3;
	}

	public int getSellPrice4() {
		return sellPrice4;
	}

	public long getSellCount4() {
		return sellCount4;
	}

	public int getSellPrice5() {
		return sellPrice5;
	}

	public long getSellCount5() {
		return sellCount5;
	}

	@Override
	public int getLength() {
		// Reads the setting again, so the returned size matches the bytes the constructor consumed
		// only if the protocol type has not changed since then: 160 for 64, 112 otherwise.
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			return LENGTH_INT64;
		} else {
			return LENGTH;
		}
	}

	/*
	 * 委比 = (买一至买五量合计 - 卖一至卖五量合计) / (买一至买五量合计 + 卖一至卖五量合计)
	 */
	public float getWeibi() {
		// The numerator is summed as a long and then converted; for example, buy volumes totalling
		// 300 and sell volumes totalling 100 give 200.
		float tmp1 = (float) (this.buyCount1 + this.buyCount2 + this.buyCount3
				+ this.buyCount4 + this.buyCount5 - this.sellCount1
				- this.sellCount2 - this.sellCount3 - this.sellCount4 - this.sellCount5);
		// With that example the denominator is 400, giving 0.5. When every volume is 0 the method
		// returns 0 instead of dividing, and with nonnegative volumes the result stays between -1
		// and 1.
		long tmp2 = (buyCount1 + buyCount2 + buyCount3 + buyCount4
				+ buyCount5 + sellCount1 + sellCount2 + sellCount3 + sellCount4 + sellCount5);
		return tmp2 != 0 ? tmp1 / tmp2 : 0f;
	}
}
