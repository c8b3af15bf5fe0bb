/*
 * Wraps a pushed multi-level quote: the constructor sets function id 205 and parses the raw bytes
 * into a CommRealTimeDataSenior read from offset 6. A caller then picks a stock with
 * setAnsCodeInfo, which succeeds only when the parsed data holds that same code, and which caches
 * its hand value. The price getters return the ten buy and ten sell levels divided by the
 * inherited priceUnit, while the amount getters return the volumes unchanged. Every getter reads
 * realTimeData, so each needs a successful unpack first.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.utils.CommRealTimeDataSenior;

/**
 * 港股多档行情主推包
 */

public class HKMultilevelQuoteRtdAutoPacket extends QuoteRtdAutoPacket {
	/** 功能号 */
	public static final int FUNCTION_ID = 205;

	/**
	 * Assigned only by unpack; if parsing throws, the field stays null, and every getter below
	 * needs it non-null.
	 */
	private CommRealTimeDataSenior realTimeData; // 多档报价数据
	/**
	 * Copied from the parsed data when setAnsCodeInfo finds a matching code; it stays 0 until
	 * then.
	 */
	private int hand;

	/**
	 * The superclass receives the bytes first, then the function id is set, and only then does
	 * unpack run, so parsing happens after the superclass constructor has finished.
	 */
	public HKMultilevelQuoteRtdAutoPacket(byte[] reqData) {
		super(reqData);
		setFunctionId (FUNCTION_ID);
		unpack (reqData);
	}

	@Override
	public boolean unpack(byte[] data) {
		// Any exception is printed and reported as false rather than rethrown, and realTimeData
		// keeps its previous value (null when the call comes from the constructor).
		try {
			realTimeData = new CommRealTimeDataSenior(data, 6); // 数据从偏移6开始
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("五档解析失败。。。");
			return false;
		}
		return true;
	}

	@Override
	public boolean setAnsCodeInfo(CodeInfo d) {
		// Compares the whole CodeInfo with equals; with no parsed data or a different code it
		// returns false and leaves hand untouched.
		if (realTimeData != null && realTimeData.getCodeInfo().equals(d)) {
			hand = realTimeData.getRealTimeSenior().getHand();
			return true;
		}
		else return false;
	}

	@Override
	public float getBuyPrice1() {
		// Each buy price is the raw level from the parsed data divided by the priceUnit inherited
		// from the superclass; levels 1 to 10 all follow this pattern.
		return realTimeData.getRealTimeSenior().getBuyPrice1() / priceUnit;
	}

	@Override
	public float getBuyPrice2() {
		return realTimeData.getRealTimeSenior().getBuyPrice2() / priceUnit;
	}

	@Override
	public float getBuyPrice3() {
		return realTimeData.getRealTimeSenior().getBuyPrice3() / priceUnit;
	}

	@Override
	public float getBuyPrice4() {
		return realTimeData.getRealTimeSenior().getBuyPrice4() / priceUnit;
	}

	@Override
	public float getBuyPrice5() {
		return realTimeData.getRealTimeSenior().getBuyPrice5() / priceUnit;
	}

	@Override
	public float getBuyPrice6() {
		return realTimeData.getRealTimeSenior().getBuyPrice6() / priceUnit;
	}

	@Override
	public float getBuyPrice7() {
		return realTimeData.getRealTimeSenior().getBuyPrice7() / priceUnit;
	}

	@Override
	public float getBuyPrice8() {
		return realTimeData.getRealTimeSenior().getBuyPrice8() / priceUnit;
	}

	@Override
	public float getBuyPrice9() {
		return realTimeData.getRealTimeSenior().getBuyPrice9() / priceUnit;
	}

	@Override
	public float getBuyPrice10() {
		return realTimeData.getRealTimeSenior().getBuyPrice10() / priceUnit;
	}

	/**
	 * Unlike the prices, the volumes are passed through as stored, with no priceUnit division.
	 */
	public long getBuyAmount1() {
		return realTimeData.getRealTimeSenior().getBuyAmount1();
	}

	public long getBuyAmount2() {
		return realTimeData.getRealTimeSenior().getBuyAmount2();
	}

	public long getBuyAmount3() {
		return realTimeData.getRealTimeSenior().getBuyAmount3();
	}

	public long getBuyAmount4() {
		return realTimeData.getRealTimeSenior().getBuyAmount4();
	}

	public long getBuyAmount5() {
		return realTimeData.getRealTimeSenior().getBuyAmount5();
	}

	public long getBuyAmount6() {
		return realTimeData.getRealTimeSenior().getBuyAmount6();
	}

	public long getBuyAmount7() {
		return realTimeData.getRealTimeSenior().getBuyAmount7();
	}

	public long getBuyAmount8() {
		return realTimeData.getRealTimeSenior().getBuyAmount8();
	}

	public long getBuyAmount9() {
		return realTimeData.getRealTimeSenior().getBuyAmount9();
	}

	public long getBuyAmount10() {
		return realTimeData.getRealTimeSenior().getBuyAmount10();
	}

	@Override
	public float getSellPrice1() {
		// Sell prices are read from the same parsed object and scaled by the same priceUnit as the
		// buy prices.
		return realTimeData.getRealTimeSenior().getSellPrice1() / priceUnit;
	}

	@Override
	public float getSellPrice2() {
		return realTimeData.getRealTimeSenior().getSellPrice2() / priceUnit;
	}

	@Override
	public float getSellPrice3() {
		return realTimeData.getRealTimeSenior().getSellPrice3() / priceUnit;
	}

	@Override
	public float getSellPrice4() {
		return realTimeData.getRealTimeSenior().getSellPrice4() / priceUnit;
	}

	@Override
	public float getSellPrice5() {
		return realTimeData.getRealTimeSenior().getSellPrice5() / priceUnit;
	}

	@Override
	public float getSellPrice6() {
		return realTimeData.getRealTimeSenior().getSellPrice6() / priceUnit;
	}

	@Override
	public float getSellPrice7() {
		return realTimeData.getRealTimeSenior().getSellPrice7() / priceUnit;
	}

	@Override
	public float getSellPrice8() {
		return realTimeData.getRealTimeSenior().getSellPrice8() / priceUnit;
	}

	@Override
	public float getSellPrice9() {
		return realTimeData.getRealTimeSenior().getSellPrice9() / priceUnit;
	}

	@Override
	public float getSellPrice10() {
		return realTimeData.getRealTimeSenior().getSellPrice10() / priceUnit;
	}

	/**
	 * Sell volumes, like buy volumes, are returned unscaled.
	 */
	public long getSellAmount1() {
		return realTimeData.getRealTimeSenior().getSellAmount1();
	}

	public long getSellAmount2() {
		return realTimeData.getRealTimeSenior().getSellAmount2();
	}

	public long getSellAmount3() {
		return realTimeData.getRealTimeSenior().getSellAmount3();
	}

	public long getSellAmount4() {
		return realTimeData.getRealTimeSenior().getSellAmount4();
	}

	public long getSellAmount5() {
		return realTimeData.getRealTimeSenior().getSellAmount5();
	}

	public long getSellAmount6() {
		return realTimeData.getRealTimeSenior().getSellAmount6();
	}

	public long getSellAmount7() {
		return realTimeData.getRealTimeSenior().getSellAmount7();
	}

	public long getSellAmount8() {
		return realTimeData.getRealTimeSenior().getSellAmount8();
	}

	public long getSellAmount9() {
		return realTimeData.getRealTimeSenior().getSellAmount9();
	}

	public long getSellAmount10() {
		return realTimeData.getRealTimeSenior().getSellAmount10();
	}
}
