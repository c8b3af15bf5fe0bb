/*
 * Parses an intraday trend response into a list of per-minute points, each holding a raw integer
 * price and a cumulative traded total, and derives a running average-price series and an
 * average-volume series from them. unpack builds the response object, takes the real-time data,
 * other data and points from it, then calls initAveragePrice to rebuild both average lists. The
 * push-update methods replace or append the last point and call initAveragePrice again, and so
 * does setPreClosePrice. Accessors read the point at the inherited index, find per-minute volume
 * by subtracting the previous cumulative total, and divide raw prices by priceUnit.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.trend.AnsTrendData;
import com.wellebex.armo.quote.trend.PriceVolExtItem;
import com.wellebex.armo.quote.trend.PriceVolItem;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

public class QuoteTrendPacket extends QuoteTrendAbstractPacket {
	
	/**
	 * Used as both the function id and the action by the no-argument constructor, and forced as
	 * the function id by the byte-array constructor.
	 */
	public static final int FUNCTION_ID = 769;
    /**
     * 时点成交数据
     */
    private List<PriceVolItem> priceVolItems = new ArrayList<PriceVolItem>();
    /**
     * 均价序列
     */
    protected List<Float> averagePriceList = new ArrayList<Float>();
    /**
     * 均量序列
     */
    protected List<Float> averageVolumnList = new ArrayList<Float>();
    
    /**
     * 昨收价格
     */
    protected float preClosePrice = 0;
	
    /**
     * 构造方法
     */
    public QuoteTrendPacket() {
        // Request type 109 with this packet's function id as both function id and action.
        super(109, FUNCTION_ID, FUNCTION_ID);
    }

    /**
     * 构造方法
     * 
     * @param type
     *            请求类型
     * @param FunctionId
     *            功能号
     * @param action
     *            action
     */
    public QuoteTrendPacket(int type, int FunctionId, int action) {
        super(type, FunctionId, action);
    }

    /**
     * 构造方法, 由原始数据构造Packet
     * 
     * @param data
     *            待解包的原始数据
     */
    public QuoteTrendPacket(byte[] data) {
        super(data);
    	this.setFunctionId(FUNCTION_ID);
        // Runs in the constructor body, after the field initializers have run, so the lists that
        // unpack stores are not reset to empty ones.
        unpack(data);
    }

    /**
     * 解包
     */
    @Override
    public boolean unpack(byte[] data) {
        // Returns false and records the error text on any exception; fields assigned before the
        // failure keep their new values.
        boolean result = false;
        try {
            mResponseData = new AnsTrendData(data);
            // 初始化价格系数
            initPriceUnit();
            mAbstractRealTimeData = ((AnsTrendData) mResponseData).getStockRealTime();
            mStockOtherData = ((AnsTrendData) mResponseData).getOtherData();
            priceVolItems = ((AnsTrendData) mResponseData).getPriceVolItems();

            // Must follow the assignment of priceVolItems because it iterates that list;
            // preClosePrice may still be 0 here, so a zero first price falls back to 0 until
            // setPreClosePrice reruns this.
            initAveragePrice();

            result = true;
        } catch (Exception e) {
            setErrorInfo("普通股票分时报文解包失败！");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置时点成交数据
     * 
     * @param priceVolItems
     *            时点成交数据
     */
    public void setPriceVolItems(List<PriceVolItem> priceVolItems) {
        // Does not rebuild the average lists, so they keep describing the previous points until
        // initAveragePrice runs again.
        this.priceVolItems = priceVolItems;
    }

    /**
     * Cumulative totals are treated as 32-bit counters: incresement holds the wrap offset added so
     * far. For example, a previous total of 4294967000 followed by 200 counts as a wrap, so the
     * offset becomes 4294967296, totalPri becomes 4294967496 and that minute's volume is 496.
     */
    protected void initAveragePrice() {
        averagePriceList = new ArrayList<Float>();
        averageVolumnList = new ArrayList<Float>();
        long total = 0L;
        // 成交量与价格乘积的累计
        float turnover = 0;
        float newPrice = 0;
        
        PriceVolItem priceVolItem;
        PriceVolItem priceVolItemPri = null;
        
    	long incresement = 0L;
    	long totalPri = 0L;
    	
    	for (int i = 0; i < getDataSize(); i++) {
    		priceVolItem = priceVolItems.get(i);
    		
    		if (i != 0) {
    			priceVolItemPri = priceVolItems.get(i - 1);
    		}
    		
    		
    		// Adds the wrap offset found so far to this point's raw total.
    		totalPri = priceVolItem.getTotal() + incresement;
            // 修复最后位置为0的问题
            newPrice = priceVolItem.getNewPrice();
            // A zero price is replaced by the pre-close price for the first point, or else by the
            // previous point's price. That previous price was itself already patched if it was
            // zero. The patched item is written back, so this mutates the shared list, and the
            // (int) cast truncates any fraction.
            if (newPrice == 0) {
                if (i == 0) {
                    newPrice = preClosePrice;
                } else {
                    newPrice = priceVolItemPri.getNewPrice();
                }
                priceVolItem = priceVolItems.get(i);
                priceVolItem.setNewPrice((int) newPrice);
                priceVolItem.setTotal(totalPri);
                priceVolItems.set(i, priceVolItem);
            }
            
            // For the first point the whole cumulative total counts as that minute's volume.
            long currMinuteTense = totalPri;
            if (priceVolItemPri != null) {
            	// 当前分时的成交量 = 当前总成交量 - 上一分时的总成交量
            	// 当前总成交量小于上一分时的总成交量时，视为32位数值回绕，补加0x100000000
                long totalPriWorthLong = priceVolItemPri.getTotal() + incresement;
            	// A zero total gives zero volume for the minute instead of being treated as a
            	// wrap.
            	if (totalPri == 0) {
            		currMinuteTense = 0;
            	} else if (totalPri < totalPriWorthLong ) {
            		incresement += 0x100000000L;
            		totalPri = priceVolItem.getTotal() + incresement;
            		currMinuteTense = totalPri - totalPriWorthLong;
            	} else {
            		currMinuteTense = totalPri - totalPriWorthLong;
            	}
            }
            
            total += currMinuteTense;
            
            // Turnover is kept in raw price units; getCurrentAveragePrice divides by priceUnit
            // later.
            turnover += currMinuteTense * newPrice;
            
            float average;
            // With no volume yet, the average is the first price or the previous average.
            // Otherwise it is turnover over total: for example, 1000 at 1050 plus 500 at 1060
            // gives 1580000 / 1500 ≈ 1053.33.
            if (total == 0) {
                if (i == 0) {
                    average = newPrice;
                } else {
                    average = averagePriceList.get(averagePriceList.size() - 1);
                }
            } else {
                average = turnover / total;
                if (average == 0) {
                    if (i == 0) {
                        average = newPrice;
                    } else {
                        average = averagePriceList.get(averagePriceList.size() - 1);
                    }
                }
            }
            
            // 均量
            float currMinteAvgVol = total / (i + 1);
            // The value added here was computed as total/(i+1) in long arithmetic, so the fraction
            // is dropped before widening to float: 1501 over 2 points gives 750.
            averageVolumnList.add(currMinteAvgVol);
            
            // Each pass adds exactly one entry to each average list, so position i in either list
            // matches point i.
            averagePriceList.add(average);
    	}
    }

    /**
     * After the inherited handling, and only when request data exists and the protocol type is 64,
     * codes whose high byte (codeType & 0xFF00) is one of three listed values switch both function
     * id and request type to 4865. For example, codeType 0x1101 masks to 4352.
     */
    @Override
    public void setReqCodeInfo(CodeInfo reqCodeInfo) {
		super.setReqCodeInfo(reqCodeInfo);
		if (mRequestData != null) {
			if (DtkConfig.getInstance().getProtocolType() == 64) {
				int marketCode = reqCodeInfo.getCodeType() & 0xFF00;
				// 指定市场类型时切换功能号
				if(marketCode == 4352
					|| marketCode == 4608
					|| marketCode == 4864) {
					setFunctionId(4865);
					setReqType(4865);
				}
			} 
		}
	}
    
    /**
     * 得到数据个数
     * 
     * @return
     */
    @Override
    public int getDataSize() {
        // Null-safe count that every loop and range check in this class relies on.
        return priceVolItems == null ? 0 : priceVolItems.size();
    }

    /**
     * 设置应答时代码信息
     */
    @Override
    public boolean setAnsCodeInfo(CodeInfo codeInfo) {
        // A null code returns false and changes nothing. Otherwise the time array, the decimal
        // format df used by the *Str getters, and the price unit are all taken from this code.
        boolean result = false;
        if (codeInfo != null) {
            ansCodeInfo = codeInfo;
            // 设置时间序列
            setTimeArray(codeInfo.getCodeType());
            // 设置保留小数位数格式
            df = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
            // 初始化价格系数
            initPriceUnit(codeInfo);
            result = true;
        }
        return result;
    }

    /**
     * 得到当前价格
     * 
     * @return
     */
    @Override
    public float getCurrentPrice() {
        // Returns 0 when index is outside the list or the element is null. Otherwise the raw price
        // is divided by priceUnit, so 1053 with a unit of 100 gives 10.53.
        if (priceVolItems != null && priceVolItems.size() > 0 && index >= 0 && index < priceVolItems.size()
                && priceVolItems.get(index) instanceof PriceVolItem) {
            return priceVolItems.get(index).getNewPrice() / priceUnit;
        }
        return 0;
    }

    /**
     * 得到当前价格串
     * 
     * @return
     */
    @Override
    public String getCurrentPriceStr() {
        // Prints "--" when the suspension check on open, current, bid and ask prices holds.
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
            return "--";
        } else {
            return df.format(getCurrentPrice());
        }
    }

    /**
     * 得到当前总量
     * 
     * @return
     */
    @Override
    public long getCurrentTotal() {
    	if (!(priceVolItems != null && priceVolItems.size() > 0 && index >= 0 
    			&& index < priceVolItems.size() && priceVolItems.get(index) instanceof PriceVolItem)) {
    		return 0L;
    	}
        
    	// The first point's cumulative total is its own volume; later points subtract the previous
    	// total, so totals 1000 then 1500 give 500 at index 1.
    	if (index == 0) {
    		return priceVolItems.get(index).getTotal();
    	}
		return priceVolItems.get(index).getTotal() - priceVolItems.get(index - 1).getTotal();
    }

    /**
     * 得到当前总量串
     * 
     * @return
     */
    @Override
    public String getCurrentTotalStr() {
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
            return "--";
        } else {
            return "" + getCurrentTotal();
        }
    }

    /**
     * 当前总量(手)
     * 
     * @return
     */
    @Override
    public long getCurrentTotal2() {
        // A zero per-hand amount returns 0 instead of dividing; otherwise long division drops the
        // remainder, so 1550 / 100 gives 15.
        if (getPerHandAmount() == 0) {
            return 0;
        } else {
            return getCurrentTotal() / getPerHandAmount();
        }
    }

    /**
     * 当前总量(手)串
     * 
     * @return
     */
    @Override
    public String getCurrentTotal2Str() {
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
            return "--";
        } else {
            return "" + getCurrentTotal2();
        }
    }

    /**
     * 全部周期内最大成交量(手)
     * 
     * @return
     */
    @Override
    public float getTopDealAmountDuringPointedTimes() {
        // Whole list, from the first point to the last.
        return getTopDealAmountDuringPointedTimes(0, getDataSize() - 1);
    }

    @Override
    public float getBottomDealAmountDuringPointedTimes() {
        float result = 0;
        int end = getDataSize() - 1;
        int begin = 0;
        
        // Takes the smallest per-minute difference of the cumulative totals, and converts it to
        // hands.
        if (priceVolItems != null && priceVolItems.size() > 0) {
            // begin is fixed at 0 and an out-of-range end is clamped to the last point; the first
            // point's volume seeds the minimum.
            if (end < 0 || end >= priceVolItems.size()) {
                end = priceVolItems.size() - 1;
            }
            PriceVolItem currPriceVolItem;
            float amount;
            for (int i = begin; i <= end; i++) {
                currPriceVolItem = priceVolItems.get(i);
                amount = 0;
                if (currPriceVolItem instanceof PriceVolItem) {
                    amount = currPriceVolItem.getTotal() - (i == 0 ? 0 : priceVolItems.get(i - 1).getTotal());
                }
                if (i == 0) {
                    result = amount;
                } else if (result > amount) {
                    result = amount;
                }
            }
            result = result / getPerHandAmount();
        }
        
        return result;
    }
    
    /**
     * 指定周期内最大成交量(手)
     * 
     * @return
     */
    @Override
    public float getTopDealAmountDuringPointedTimes(int begin, int end) {
        // An out-of-range begin resets to 0 and an out-of-range end to the last point. The first
        // point's volume is its cumulative total, and result starts at 0, so negative differences
        // never win. Totals 1000, 1500 and 1700 give 1000, 500 and 200, so the maximum is 1000, or
        // 10 at 100 per hand.
        float result = 0;
        if (priceVolItems != null && priceVolItems.size() > 0) {
            if (begin < 0 || begin >= priceVolItems.size()) {
                begin = 0;
            }
            if (end < 0 || end >= priceVolItems.size()) {
                end = priceVolItems.size() - 1;
            }
            PriceVolItem currPriceVolItem, lastPriceVolItem = null;
            float amount;
            for (int i = begin; i <= end; i++) {
                currPriceVolItem = priceVolItems.get(i);
                if (i != 0) {
                    lastPriceVolItem = priceVolItems.get(i - 1);
                }
                amount = 0;
                if (currPriceVolItem instanceof PriceVolItem) {
                    if (lastPriceVolItem == null) {
                        amount = currPriceVolItem.getTotal();
                    } else {
                        amount = currPriceVolItem.getTotal() - lastPriceVolItem.getTotal();
                    }
                }
                if (result < amount) {
                    result = amount;
                }
            }
            result = result / getPerHandAmount();
        }
        return result;
    }

    /**
     * 最高可视价格
     * 
     * @return
     */
    @Override
    public float getMaxPrice() {
        // The highest raw point price is compared with getMaxDealPrice scaled back to raw units,
        // and the larger is divided by priceUnit; an empty list returns 0.
        float result = 0;
        if (priceVolItems != null && priceVolItems.size() > 0) {
            float priceItem_new_max = 0.0f;
            for (int i = 0; i < getDataSize(); i++) {
                float newPrice = priceVolItems.get(i).getNewPrice();
                if (i == 0) {
                    priceItem_new_max = newPrice;
                } else {
                    priceItem_new_max = (newPrice > priceItem_new_max) ? newPrice : priceItem_new_max;
                }
            }
            float maxDealPrice = getMaxDealPrice() * priceUnit;
            priceItem_new_max = (maxDealPrice > priceItem_new_max ? maxDealPrice : priceItem_new_max) / priceUnit;
            result = priceItem_new_max;
        }
        return result;
    }

    /**
     * 最高可视价格串
     * 
     * @return
     */
    @Override
    public String getMaxPriceStr() {
        return df.format(getMaxPrice());
    }

    /**
     * 最低可视价格
     * 
     * @return
     */
    @Override
    public float getMinPrice() {
        // Points with both a zero price and a zero total are skipped. The first point with a price
        // or a volume seeds the minimum, and if none qualifies the result is 0.
        float result = 0;
        if (priceVolItems != null && priceVolItems.size() > 0) {
            float priceItem_new_min = 0.0f;
            boolean isFirst = false;
            for (int i = 0; i < getDataSize(); i++) {
                float newPrice = priceVolItems.get(i).getNewPrice();
                if (isFirst == false) {
                  //休盘时分时行情不算最小
                    if (!QuoteTool.isFloatZero(newPrice) || priceVolItems.get(i).getTotal() != 0) {
                    	isFirst = true;
                    	priceItem_new_min = newPrice;
                    }
                } else if (newPrice < priceItem_new_min) {
                	//休盘时分时行情不算最小
                    if (QuoteTool.isFloatZero(newPrice) && priceVolItems.get(i).getTotal() == 0) {
                    	continue;
                    }
                    priceItem_new_min = newPrice;
                }
            }
            result = priceItem_new_min / priceUnit;
        }
        return result;
    }

    /**
     * 最低可视价格串
     * 
     * @return
     */
    @Override
    public String getMinPriceStr() {
        return df.format(getMinPrice());
    }

    /**
     * 得到涨跌幅串
     * 
     * @return
     */
    @Override
    public String getUpdown(float preClosePrice) {
        // Uses the argument, which shadows the preClosePrice field, as the reference price.
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
            return "--";
        } else {
            return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getCurrentPrice() - preClosePrice);
        }
    }

    /**
     * 得到涨跌百分比串
     * 
     * @return
     */
    @Override
    public String getUpdownPercent(float preClosePrice) {
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1())) {
            return "--";
        } else {
            // Change as a percentage of the argument before formatting: (10.53 - 10.00) * 100 /
            // 10.00 = 5.3.
            return QuoteSimpleInitPacket.DECIMALFORMAT_2.format((getCurrentPrice() - preClosePrice) * 100 / preClosePrice);
        }
    }

    /**
     * 当前均价
     * 
     * @return
     */
    @Override
    public float getCurrentAveragePrice() {
        // The stored average is in raw price units, so it is divided by priceUnit like the point
        // prices.
        if (averagePriceList != null && averagePriceList.size() > 0 && index >= 0 && index < averagePriceList.size()) {
            return (float) (averagePriceList.get(index)) / priceUnit;
        } else {
            return 0;
        }
    }
    
    /**
     * 当前均量
     * 
     * @return
     */
    public float getCurrentAverageVolumn() {
        // The average volume is returned as stored, with no unit scaling.
        if (averageVolumnList != null && averageVolumnList.size() > 0 && index >= 0 && index < averageVolumnList.size()) {
            return (float) (averageVolumnList.get(index));
        } else {
            return 0;
        }
    }

    /**
     * 当前均价串
     * 
     * @return
     */
    @Override
    public String getCurrentAveragePriceStr() {
        return df.format(getCurrentAveragePrice());
    }

    /**
     * 刷新自动推送数据
     * 
     * @param autoPush
     */
    @Override
    public void updateAutoPushData(QuoteRtdAutoPacket autoPush) {
        // Only a push for the last stored minute or a later one is applied. The same minute
        // replaces the last point; a later one is appended as the next point whatever number of
        // minutes lies between, and earlier minutes are ignored.
        if (priceVolItems != null) {
        	System.out.println("size====" + getDataSize() + "====" + autoPush.getMinute());
            if (getDataSize() - 1 <= autoPush.getMinute()) {
                // 推送的是最后一个时点时，先移除最后一个时点再重新加入
                if (getDataSize() - 1 == autoPush.getMinute()) {
                    priceVolItems.remove(getDataSize() - 1);
                }
                if (priceVolItems != null) {
                	PriceVolItem priceVolItem = new PriceVolItem();
                	// The pushed price is scaled to raw units and rounded to match the stored
                	// points.
                	priceVolItem.setNewPrice(Math.round(autoPush.getNewPrice() * priceUnit));
                    // When the flag is 1, the ATP total is added to the cumulative deal amount.
                    if (autoPush.getAptFlag() == 1) {
                        priceVolItem.setTotal(autoPush.getTotalDealAmount() + autoPush.getATPTotal());
                    } else {
                        priceVolItem.setTotal(autoPush.getTotalDealAmount());
                    }
                    priceVolItems.add(priceVolItem);
                    // Rebuilds both average lists over all points so that they stay aligned with
                    // the changed list.
                    initAveragePrice();
                }
            }
        }
    }
    
    
    /**
     * Only PriceVolExtItem elements carry ext1; plain items, including every point created by a
     * push, give 0.
     */
    public long getExt1() {
        if (priceVolItems != null && priceVolItems.size() > 0 && index >= 0 && index < priceVolItems.size()
                && priceVolItems.get(index) instanceof PriceVolExtItem) {
            return ((PriceVolExtItem) priceVolItems.get(index)).getExt1();
        }
        return 0;
    }

    /**
     * 由实时行情刷新分时数据
     * 
     * @param autoPush
     */
    public void updateAutoPushData(QuoteRealTimePacket autoPush) {
        // Same replace-or-append rule as the other push overload, but the total is taken without
        // any ATP amount.
        if (priceVolItems != null) {
            if (getDataSize() - 1 <= autoPush.getMinute()) {
                // 推送的是最后一个时点时，先移除最后一个时点再重新加入
                if (getDataSize() - 1 == autoPush.getMinute()) {
                    priceVolItems.remove(getDataSize() - 1);
                }
                if (priceVolItems != null) {
                	PriceVolItem priceVolItem = new PriceVolItem();
                	priceVolItem.setNewPrice(Math.round(autoPush.getNewPrice() * priceUnit));
                	priceVolItem.setTotal(autoPush.getTotalDealAmount());
                    priceVolItems.add(priceVolItem);
                    initAveragePrice();
                }
            }
        }
    }
    
	/**
	 * Recomputes because the first point's zero-price fallback reads this field; getUpdown and
	 * getUpdownPercent use their argument, not this field.
	 */
	public void setPreClosePrice(float preClosePrice) {
		this.preClosePrice = preClosePrice;
		initAveragePrice();
	}
    
}
