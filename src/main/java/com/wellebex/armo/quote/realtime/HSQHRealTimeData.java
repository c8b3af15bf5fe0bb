/*
 * Parses a fixed 96-byte futures quote snapshot made of 24 consecutive 4-byte fields read in order
 * from a given offset. Prices, volume, level-one bid and ask, and hand go into inherited
 * AbstractRealTimeData fields, and the rest go into this class's own fields. Nothing changes after
 * construction. getWeibi derives a ratio from the level-one counts.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * <p>Title: 期货分时成交结构体</p>
 * <p>Description:  包含分时成交的表示
 * 该对象复制了基础期货的买一卖一，包含了一些其他期货信息。
 * </p>
 */
public class HSQHRealTimeData extends AbstractRealTimeData
{
	/**
	 * 24 fields of 4 bytes each: 24 × 4 = 96.
	 */
	public static final int LENGTH = 96;

	@Override
	public int getLength()
	{
		return LENGTH;
	}

    /** 持仓量*/
    private int chiCangLiang;
    /** 昨结算*/
    private int preSettlementPrice;
    /** 结算价*/
    private int settlementPrice;
    /** 现收盘*/
    private int currentClose;
    /** 历史最高*/
    private int hisHigh;
    /** 历史最低*/
    private int hisLow;
    /** 当日涨停*/
    private int upperLim;
    /** 当日跌停*/
    private int lowerLim;
    /** 昨持仓*/
    private int preChiCangLiang;
    /** 多开数量*/
    private int positionOpen;
    /** 多平数量*/
    private int positionFlat;
    /** 空开数量*/
    private int nominalOpen;
    /** 空平数量*/
    private int nominalFlat;
    /** 昨收盘*/
    private int preClose;

     /**
      * Parses from offset 0, so data must hold at least 96 bytes.
      */
     public HSQHRealTimeData(byte[] data) throws Exception
     {
     	this(data, 0);
     }

    /**
     * Throws if fewer than 96 bytes remain from index. Otherwise the cursor moves 4 bytes per
     * field and finishes by reading preClose at index + 92.
     */
    public HSQHRealTimeData(byte[] data, int index) throws Exception
    {
 		if(data.length < index+LENGTH)
	     {
	         throw new Exception("Can't Constructs HSQHRealTimeData Object");
	     }

        super.open = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.maxPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.minPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.newPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        // Only the volume is read with ByteArrayTool's unsigned reader; every other field uses
        // ByteArrayUtil.byteArrayToInt.
        super.total = ByteArrayTool.byteArrayToInt_unsigned(data, index);
        index += 4;
        this.chiCangLiang = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        // Level-one bid and ask go straight into inherited fields, and this record carries no
        // deeper levels.
        super.buyPrice1 = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.buyCount1 = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.sellPrice1 = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        super.sellCount1 = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.preSettlementPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.settlementPrice = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.currentClose = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.hisHigh = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.hisLow = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.upperLim = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.lowerLim = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        // The hand value sits between the price limits and the previous position and is stored in
        // the inherited hand field.
        super.hand = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.preChiCangLiang = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.positionOpen = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.positionFlat = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.nominalOpen = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.nominalFlat = ByteArrayUtil.byteArrayToInt(data, index);
        index += 4;
        this.preClose = ByteArrayUtil.byteArrayToInt(data, index);
    }

    public int getChiCangLiang()
    {
        return chiCangLiang;
    }

    public int getPreSettlementPrice()
    {
        return preSettlementPrice;
    }

    public int getSettlementPrice()
    {
        return settlementPrice;
    }

    public int getCurrentClose()
    {
        return currentClose;
    }

    public int getHisHigh()
    {
        return hisHigh;
    }

    public int getHisLow()
    {
        return hisLow;
    }

    public int getUpperLim()
    {
        return upperLim;
    }

    public int getLowerLim()
    {
        return lowerLim;
    }

    public int getPreChiCangLiang()
    {
        return preChiCangLiang;
    }

    public int getPositionOpen()
    {
        return positionOpen;
    }

    public int getPositionFlat()
    {
        return positionFlat;
    }

    public int getNominalOpen()
    {
        return nominalOpen;
    }

    public int getNominalFlat()
    {
        return nominalFlat;
    }

    public int getPreClose()
    {
        return preClose;
    }
    /**
     * Computes (buy1 − sell1) / (buy1 + sell1) in float arithmetic. Buy 300 and sell 100 give 200
     * / 400 = 0.5, and equal counts give 0. If both are zero the result is 0/0, which is NaN
     * rather than an exception.
     */
    public float getWeibi()
    {
        return (float) (this.buyCount1 - this.sellCount1) /
               (this.buyCount1 + this.sellCount1);
    }

}
