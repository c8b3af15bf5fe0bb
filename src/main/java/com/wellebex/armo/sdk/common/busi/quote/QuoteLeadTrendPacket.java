/*
 * Decodes lead-index intraday trend responses into a list of per-minute StockLeadData points and
 * real-time data, then rebuilds a running average price for each point in a parallel list.
 * Accessors read the point chosen by the inherited index. They turn stored integer prices into
 * display values by dividing by priceUnit, and turn cumulative totals into per-point volumes by
 * subtracting the previous point. Range scans return highs and lows of the N value, per-point
 * volume and price. Pushed real-time packets replace or append the last point and recompute every
 * average.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.trend.AnsLeadData;
import com.wellebex.armo.quote.trend.StockLeadData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于处理“领先指数分时”功能。 使用方式示例：<br>
 * <br>
 * QuoteLeadTrendPacket leadTrend = new QuoteLeadTrendPacket(); if
 * (leadTrend.setReqInfo(codeInfo)) { requestList.add(leadTrend); } ...... 在收到响应之后：<br>
 * QuoteLeadTrendPacket leadTrend = (QuoteLeadTrendPacket)rp;
 */
public class QuoteLeadTrendPacket extends QuoteTrendAbstractPacket {

    public static final int FUNCTION_ID = 0x0702;

    /**
     * Per-point records in arrival order; totals are cumulative and prices are kept scaled by
     * priceUnit, which the accessors divide back out.
     */
    private List<StockLeadData> leadDataList = new ArrayList<StockLeadData>();
    
    /**
     * 均价
     */
    protected List<Float> averagePriceList = new ArrayList<Float>();
   
    public QuoteLeadTrendPacket(){
        super(109, QuoteLeadTrendPacket.FUNCTION_ID, 
                QuoteLeadTrendPacket.FUNCTION_ID);
        
        // Under protocol type 64 the request is sent with function id and request type 5890
        // instead of FUNCTION_ID.
        if(DtkConfig.getInstance().getProtocolType() == 64) {
            setFunctionId(5890);
            setReqType(5890);
        }        
    }

    public QuoteLeadTrendPacket(byte[] bytes){
        super(bytes);
        // Response-side constructor: the function id is fixed to FUNCTION_ID and the bytes are
        // decoded at once, so a decode failure leaves error info instead of throwing.
        setFunctionId(QuoteLeadTrendPacket.FUNCTION_ID);
        unpack(bytes);
    }
    
    /**
     * Returns false and records an error message on any exception from decoding or averaging;
     * fields assigned before the failure keep their new values.
     */
    public boolean unpack(byte[] bs){
        boolean res = true;
        try{
            
            mResponseData = new AnsLeadData(bs);
            
            initPriceUnit();
            mAbstractRealTimeData = ((AnsLeadData) mResponseData).getRealData();
            leadDataList = ((AnsLeadData) mResponseData).getDatas();
            
            // Runs last because it needs both the new point list and the price unit set just
            // above.
            getRawBuyCount1();
            
        } catch(Exception ex){
            res = false;
            setErrorInfo("领先指数分时报文解包失败！");
            ex.printStackTrace();
        }
        return res;
    }
    
    /**
     * 计算每个点的均价
     */
    private void getRawBuyCount1(){
        // Rebuilds the averages from scratch as accumulated volume times price over accumulated
        // volume. With priceUnit 1000, totals 100 then 300 and prices 10500 then 10600: point 0
        // adds 100*10.5 = 1050 over 100, giving 10.5; point 1 adds 200*10.6 = 2120, giving
        // 3170/300 ≈ 10.567.
        averagePriceList = new ArrayList<Float>();
        long preAmount = 0l;
        // Declared outside the loop so a point whose cumulative total is 0 reuses the previous
        // point's volume.
        long curAmount = 0l;
        float preMoney = 0;

        for(int i = 0; i < this.getDataSize(); i++){
            StockLeadData curData = leadDataList.get(i);
    
            StockLeadData preData = null;
            if(i != 0){
                preData = leadDataList.get(i - 1);
            }
    
            long minuteAmount;
            if(preData == null){
                // The first point's volume is its whole cumulative total.
                minuteAmount = curData.getTotal();
            } else{
                preData.getTotal();
                // Later points use the difference of cumulative totals, e.g. 300 - 100 = 200.
                minuteAmount = curData.getTotal() - preData.getTotal();
            }
    
            // 价格为0时，用开盘价或上一分钟的价格填充
            long totalAmount=curData.getTotal();        //当前累计成交量
            float curTrendPrice = curData.getNewPrice();  //当前分时
            // A zero price is filled with the open price scaled by priceUnit at the first point,
            // or the previous point's stored price, and written back into the list so later points
            // and getCurrentPrice see it; the int cast drops any fraction of the scaled open
            // price.
            if (curTrendPrice == 0) {
    
                if (i == 0) {
                    curTrendPrice = getOpenPrice() * priceUnit;
                } else {
                    curTrendPrice = leadDataList.get(i - 1).getNewPrice();
                }
    
                StockLeadData tmp = leadDataList.get(i);
                tmp.setNewPrice((int) curTrendPrice);
                leadDataList.set(i, tmp);
            }
            // 累计成交量为0时沿用上一次的成交量
            if((totalAmount!=0)||(preData==null)){
                // Volume is taken for the first point or any point with a non-zero total;
                // otherwise curAmount keeps its earlier value.
                curAmount=minuteAmount;
            }
    
            // 累加本次的成交金额
            preMoney += curAmount * curTrendPrice / priceUnit;
            preAmount += curAmount;
            float rawBuy1;

            // 如果累计成交量为0，则均价为此时的价格。
            if(preAmount == 0){
                // With no volume accumulated yet, the average is the point's own price.
                rawBuy1 = (curTrendPrice) / priceUnit;
            } else{
                rawBuy1 = preMoney / preAmount;
                // A zero average, as when all volume traded at zero prices, also falls back to the
                // point's own price.
                if (rawBuy1 == 0) {
                    rawBuy1 = curTrendPrice / priceUnit;
                }
            }

            // One entry per point keeps averagePriceList index-aligned with leadDataList, which
            // getCurrentAveragePrice relies on.
            averagePriceList.add(Float.valueOf(rawBuy1));

        }
    }

    public int getDataSize(){
        return (leadDataList == null) ? 0 : leadDataList.size();
    }

    /**
     * Adopts a code info and derives the trading time array, the decimal format df used by the
     * string accessors, and the price unit from it; returns false and changes nothing for null.
     */
    public boolean setAnsCodeInfo(CodeInfo ansCodeInfo){
        if (ansCodeInfo != null) {
            this.ansCodeInfo = ansCodeInfo;
            setTimeArray(ansCodeInfo.getCodeType());
            df = com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket
                    .getDecimalFormat(ansCodeInfo);
            initPriceUnit(ansCodeInfo);
            return true;
        }
        return false;
    }

    /**
     * Stored integer price divided by priceUnit, e.g. 10500 / 1000 = 10.5; 0 when index is outside
     * the list.
     */
    public float getCurrentPrice(){
        if((leadDataList != null) && (leadDataList.size() > 0) && (index >= 0) && (index < leadDataList.size()) 
                && (leadDataList.get(index) instanceof StockLeadData))
            return leadDataList.get(index).getNewPrice() / priceUnit;

        return 0;
        
    }

    public String getCurrentPriceStr(){
        // Shows -- when CommUtil.isSuspension judges the open, current, bid-1 and ask-1 prices as
        // a suspension.
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1()))
            return "--";
        return df.format(getCurrentPrice());
    }

    /**
     * Per-point volume at index: the first point's own total, otherwise the difference from the
     * previous point, e.g. totals 100 and 300 give 200 at index 1; 0 when index is out of range.
     */
    public long getCurrentTotal(){
        if((leadDataList != null) && (leadDataList.size() > 0) && (index >= 0) && (index < leadDataList.size()) 
                && (leadDataList.get(index) instanceof StockLeadData)) {
            if(index == 0) {
                return leadDataList.get(index).getTotal();
            }
            else {
                return leadDataList.get(index).getTotal()
                        - leadDataList.get(index - 1).getTotal();
            }
        }

        return 0;
    }

    public String getCurrentTotalStr(){
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1()))
            return "--";
        return "" + getCurrentTotal();
    }
    
    public long getCurrentTotal2(){
        // Integer division by the per-hand amount, so 250 with 100 per hand gives 2.
        return getCurrentTotal() / getPerHandAmount();
    }
    
    public String getCurrentTotal2Str(){
        if (CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1()))
            return "--";
        return "" + getCurrentTotal2();
    }

    /**
     * 获取领先指数的当前N值
     */
    public short getCurrentNLead(){
        // N value of the point at index, or 0 when index is out of range; the rise and fall
        // accessors below follow the same rule.
        if(leadDataList != null && leadDataList.size() > 0 && index >= 0 && index < leadDataList.size() 
                && leadDataList.get(index) instanceof StockLeadData)
            return leadDataList.get(index).getNLead();

        return 0;
    }

    /**
     * 获取当前的涨势
     */
    public short getCurrentRiseTrend(){
        if(leadDataList != null && leadDataList.size() > 0 && index >= 0 && index < leadDataList.size() 
                && leadDataList.get(index) instanceof StockLeadData)
            return leadDataList.get(index).getRiseTrend();

        return 0;
    }

    /**
     * 获取当前的跌势
     */
    public short getCurrentFallTrend(){
        if(leadDataList != null && leadDataList.size() > 0 && index >= 0 && index < leadDataList.size() 
                && leadDataList.get(index) instanceof StockLeadData)
            return leadDataList.get(index).getFallTrend();

        return 0;
    }

    public short getTopNLead(){
        // Whole-list scan; an empty list yields 0.
        return getTopNLead(0, this.getDataSize() - 1);
    }

    public short getBottomNLead(){
        return getBottomNLead(0, this.getDataSize() - 1);
    }

    public short getTopNLead(int begin, int end){

        // Out-of-range begin falls back to 0 and end to the last point; the maximum starts at 0,
        // so a range of only negative values returns 0.
        short topLead = 0;

        if(leadDataList != null && leadDataList.size() > 0){

            if(begin < 0 || begin >= leadDataList.size())
                begin = 0;

            if(end < 0 || end >= leadDataList.size())
                end = leadDataList.size() - 1;

            short Lead = 0;
            for(int i = begin; i <= end; i++){
                Lead = leadDataList.get(i).getNLead();

                if(Lead > topLead)
                    topLead = Lead;
            }
        }

        return topLead;
    }

    public short getBottomNLead(int begin, int end){

        short bottomLead = 0;

        if(leadDataList != null && leadDataList.size() > 0){

            if(begin < 0 || begin >= leadDataList.size())
                begin = 0;

            if(end < 0 || end >= leadDataList.size())
                end = leadDataList.size() - 1;

            short Lead = 0;
            int i = begin;

            while(i <= end){

                StockLeadData tempData = leadDataList.get(i);

                // The minimum is seeded from the first point in range instead of 0, so negative
                // values are reported.
                if(i == begin)
                    bottomLead = tempData.getNLead();
                else{
                    Lead = tempData.getNLead();

                    if(Lead < bottomLead)
                        bottomLead = Lead;
                }

                i++;
            }

        }

        return bottomLead;
    }
    
    public float getTopDealAmountDuringPointedTimes() {
        return getTopDealAmountDuringPointedTimes(0, this.getDataSize() - 1);
    }
    
    /**
     * Minimum of per-point volumes (differences of cumulative totals) over all points, as in the
     * top variant. Converted to hands by float division.
     */
    public float getBottomDealAmountDuringPointedTimes() {       

        float maxDealAmountDuringPointedTimes = 0;

        int size = this.getDataSize() - 1;
        if ((leadDataList != null) && (leadDataList.size() > 0)) {

            if (size < 0 || size >= leadDataList.size())
                size = leadDataList.size() - 1;

            float dealAmountDuringPointedTimes;
            for (int i = 0; i <= size; i++) {

                StockLeadData tempData = leadDataList.get(i);

                if (tempData instanceof StockLeadData) {
                    // Per-point volume, with the first point contributing its whole cumulative
                    // total.
                    dealAmountDuringPointedTimes = tempData.getTotal() - (i == 0 ? 0 : leadDataList.get(i - 1).getTotal());
                }
                else {
                    dealAmountDuringPointedTimes = 0;
                }
                
                // 对于第一个点的成交额做初始化
                if (i == 0) {
                    maxDealAmountDuringPointedTimes = dealAmountDuringPointedTimes;
                }
                  
                // Keeps the smaller of the running value and this point's volume, so the result is
                // the minimum over all points.
                maxDealAmountDuringPointedTimes
                    = (maxDealAmountDuringPointedTimes < dealAmountDuringPointedTimes 
                            ? maxDealAmountDuringPointedTimes : dealAmountDuringPointedTimes);                
            }
            
            // Float division by the per-hand amount, so 250 with 100 per hand gives 2.5.
            maxDealAmountDuringPointedTimes 
                = maxDealAmountDuringPointedTimes / this.getPerHandAmount();
        }

        return maxDealAmountDuringPointedTimes;
    }

    /**
     * Clamps begin and end as getTopNLead does and returns the largest per-point volume in range,
     * in hands, with 0 as the floor.
     */
    public float getTopDealAmountDuringPointedTimes(int begin, int end) {

        float maxDealAmountDuringPointedTimes = 0;

        if ((leadDataList != null) && (leadDataList.size() > 0)) {

            if (begin < 0 || begin >= leadDataList.size())
                begin = 0;

            if (end < 0 || end >= leadDataList.size())
                end = leadDataList.size() - 1;

            float dealAmountDuringPointedTimes;
            StockLeadData preTempData;

            for (int i = begin; i <= end; i++) {

                StockLeadData tempData = leadDataList.get(i);
                preTempData = null;
                if (i != 0) {
                    preTempData = leadDataList.get(i - 1);
                }

                if (tempData instanceof StockLeadData) {
                    if (preTempData == null) {
                        dealAmountDuringPointedTimes = tempData.getTotal();
                    } else {
                        dealAmountDuringPointedTimes = tempData.getTotal() - preTempData.getTotal();
                    }
                } else {
                    dealAmountDuringPointedTimes = 0;
                }

                maxDealAmountDuringPointedTimes 
                    = (maxDealAmountDuringPointedTimes < dealAmountDuringPointedTimes 
                            ? dealAmountDuringPointedTimes : maxDealAmountDuringPointedTimes);                
            }
            
            maxDealAmountDuringPointedTimes 
                = maxDealAmountDuringPointedTimes / this.getPerHandAmount();
        }

        return maxDealAmountDuringPointedTimes;
    }

    public float getMaxPrice() {

        float fMax = 0;
        if (leadDataList != null) {

            float f = 0;
            int size = getDataSize();
            for (int i = 0; i < size; i++) {
                // Point prices are compared in their stored scaled units.
                f = leadDataList.get(i).getNewPrice();

                if (i == 0) {
                    fMax = f;
                } else {
                    if (f > fMax) {
                        fMax = f;
                    }
                }
            }
            
            // Widens the highest point price by the maximum deal price, scaled into the same units
            // before comparing, then converts back by dividing by priceUnit.
            fMax = getMaxDealPrice() * priceUnit > fMax 
                                       ? getMaxDealPrice() * priceUnit 
                                       : fMax;
            
            fMax = fMax / priceUnit;
        }

        return fMax;
    }

    public String getMaxPriceStr() {
        return df.format(getMaxPrice());
    }

    public float getMinPrice() {

        float fMin = 0;

        if (leadDataList != null) {

            float f = 0;
            int size = getDataSize();
            for (int i = 0; i < size; i++) {

                f = leadDataList.get(i).getNewPrice();

                if (i == 0) {

                    fMin = f;
                } else {

                    if (f < fMin) {
                        fMin = f;
                    }

                }
            }

            // Narrows the lowest point price by the minimum deal price in the same scaled units
            // before converting back.
            fMin = getMinDealPrice() * priceUnit < fMin 
                    ? getMinDealPrice() * priceUnit : fMin;            
            fMin = fMin / priceUnit;
        }

        return fMin;
    }

    public String getMinPriceStr() {
        return df.format(getMinPrice());
    }

    public String getUpdown(float preClosePrice) {
        if (!CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1()))
            return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getCurrentPrice() - preClosePrice);
        return "--";
    }

    public String getUpdownPercent(float preClosePrice) {
        if (!CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(), getBuyPrice1(), getSellPrice1()))
            return QuoteSimpleInitPacket.DECIMALFORMAT_2.format((getCurrentPrice() - preClosePrice) * 100 / preClosePrice);
        return "--";
    }
    
    public float getCurrentAveragePrice() {
        // 0 when index is outside the average list.
        return (averagePriceList != null) && (averagePriceList.size() > 0) 
            && (index >= 0) && (index < averagePriceList.size())
                ? averagePriceList.get(index).floatValue() : 0;
    }
    
    public String getCurrentAveragePriceStr() {
        return df.format(getCurrentAveragePrice());
    }

    /**
     * 自动推送新数据合并
     * @param packet  自动推送的分时走势
     */
    public void updateAutoPushData(QuoteRtdAutoPacket packet) {
        // Merges a pushed point by minute: a minute equal to the last point's index replaces that
        // point, a later minute is appended after it, and an earlier minute is ignored. The new
        // price is scaled by priceUnit and rounded to int, then every average is recomputed.
        if(leadDataList!=null && (this.getDataSize() - 1 <= packet.getMinute())) {
            if(this.getDataSize() - 1 == packet.getMinute()) {
                leadDataList.remove(this.getDataSize() - 1);
            }
            
            if (this.leadDataList != null) {
                StockLeadData rtdPacketic = new StockLeadData();
                rtdPacketic.setNewPrice(Math.round(packet.getNewPrice() * priceUnit));
                rtdPacketic.setTotal(packet.getTotalDealAmount());
                rtdPacketic.setNLead(packet.getLead());
                rtdPacketic.setRiseTrend(packet.getRiseTrend());
                rtdPacketic.setFallTrend(packet.getFallTrend());
                leadDataList.add(rtdPacketic);
                getRawBuyCount1();
            }
        }
    }
    
    /**
     * 合并实时走势数据时，调用该方法
     * @param packet  实时数据包
     */
    public void updateAutoPushData(QuoteRealTimePacket packet) {
        // Same merge as the push-packet overload, fed from a real-time packet.
        if(leadDataList!=null && (this.getDataSize() - 1 <= packet.getMinute())) {
            if(this.getDataSize() - 1 == packet.getMinute()) {
                leadDataList.remove(this.getDataSize() - 1);
            }
            
            if (this.leadDataList != null) {
                StockLeadData rtdPacketic = new StockLeadData();
                rtdPacketic.setNewPrice(Math.round(packet.getNewPrice() * priceUnit));
                rtdPacketic.setTotal(packet.getTotalDealAmount());
                rtdPacketic.setNLead(packet.getLead());
                rtdPacketic.setRiseTrend(packet.getRiseTrend());
                rtdPacketic.setFallTrend(packet.getFallTrend());
                leadDataList.add(rtdPacketic);
                getRawBuyCount1();
            }
        }
    }
}
