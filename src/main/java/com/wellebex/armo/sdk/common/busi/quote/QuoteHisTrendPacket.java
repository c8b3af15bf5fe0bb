/*
 * Builds a historical intraday trend request for one security and date, and decodes the reply into
 * a per-minute series. The no-arg constructor registers a ReqHisTrend, which setReqCodeInfo and
 * setDate then fill. The byte[] constructor runs unpack, which stores the reply head and minute
 * records, backfills zero prices, and precomputes a running volume-weighted average price for each
 * minute. The accessors read the minute selected by the inherited index field and divide raw
 * integer prices by priceUnit. Most string variants return "--" when CommUtil.isSuspension judges
 * the open, current, bid-1 and ask-1 prices to be a suspension.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.trend.AnsHisTrend;
import com.wellebex.armo.quote.trend.ReqHisTrend;
import com.wellebex.armo.quote.trend.StockCompHistoryData;
import com.wellebex.armo.quote.trend.StockHistoryTrendHead;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通混合指数股票历史分时数据的通信包
 */

public class QuoteHisTrendPacket extends QuoteTrendAbstractPacket {

    /**
     * The no-arg constructor uses this as both function id and request type and may override both
     * with 0x1304; the byte[] constructor always sets this value.
     */
    public final static int FUNCTION_ID = 0x0304;

    /**
     * One entry per minute record, appended in order by unpack and already divided by priceUnit,
     * so its positions line up with trendDatas.
     */
    protected List<Float> averagePriceList = new ArrayList<Float>(); //均价每分钟的数据
    private StockHistoryTrendHead hisTrendHead;
    /**
     * Raw minute records in reply order, holding integer prices scaled by priceUnit; Total is
     * treated as cumulative, so a minute's volume is its difference from the previous record.
     * unpack may overwrite zero prices in these records.
     */
    private List<StockCompHistoryData> trendDatas = new ArrayList<StockCompHistoryData>();
    private ReqHisTrend reqHisTrend;

    public QuoteHisTrendPacket () {
        super(109, FUNCTION_ID, FUNCTION_ID);
        // Only the request side switches ids here; decoding through the byte[] constructor keeps
        // FUNCTION_ID.
        if (DtkConfig.getInstance().getProtocolType() == 64) {
            setFunctionId(0x1304);
            setReqType(0x1304);
        }

        reqHisTrend = new ReqHisTrend();
        // The registered object is the one that setReqCodeInfo and setDate later modify.
        addReqData(reqHisTrend);
    }

    public QuoteHisTrendPacket (byte[] data){
        super(data);
        setFunctionId(FUNCTION_ID);
        // Decoding happens during construction, and callers learn of a failure only through the
        // error info that unpack sets.
        unpack(data);
    }

    /**
     * Walks the records once, keeping a running volume and a running amount, so each minute's
     * average is amount divided by volume so far. With priceUnit 1000, minute 0 with total 100 at
     * price 10000 gives amount 100*10000/1000 = 1000 and average 10.0. Minute 1 with total 300 at
     * price 11000 adds 200 volume and 2200 amount, giving 3200/300 ≈ 10.67. If any step throws,
     * unpack returns false and sets the error info.
     */
    public boolean unpack(byte[] body){
        boolean result = true;
        try {
            mResponseData = new AnsHisTrend(body);
            hisTrendHead = ((AnsHisTrend) mResponseData).getHisTrend().getHisTrendhead();
            mAbstractRealTimeData = hisTrendHead.getRealData();

            trendDatas = ((AnsHisTrend) mResponseData).getHisTrend().getDatas();

            // priceUnit must be set before the loop, which divides by it for every minute.
            initPriceUnit();

            long detaTotal = 0;	//参与均价计算的该分钟成交量，当前分钟总量为0时沿用上一分钟的值
            long nowTotal;	//截至该分钟此只股票的成交总量
            long tempNowTotal = 0;	//累计成交量
            float tempDetaAmount = 0;	//累计成交额
            averagePriceList = new ArrayList<Float>();

            for(int i=0; i<getDataSize(); i++){

                StockCompHistoryData data = trendDatas.get(i);
                // upData is null only for the first record, so that record's whole cumulative
                // total counts as its minute volume.
                StockCompHistoryData upData = i==0?null:trendDatas.get(i-1);

                long curDetaTotal;	//该分钟内此只股票的变动的成交量
                if(upData == null){
                    curDetaTotal = data.getTotal();
                }else{
                    curDetaTotal = data.getTotal() - upData.getTotal();
                }

                nowTotal = data.getTotal();

                float curPrice = data.getNewPrice();

                // A zero price takes the previous record's price, or for the first record the open
                // price scaled back to raw units, and is written into the record. getCurrentPrice
                // and getMaxPrice then see the filled value. Record i-1 was already filled, so a
                // run of zero prices all carry the last nonzero one, and the int cast truncates
                // any fraction.
                if(curPrice == 0){
                    if(i==0){
                        curPrice = getOpenPrice()*priceUnit;
                    }else{
                        curPrice = trendDatas.get(i-1).getNewPrice();
                    }
                    StockCompHistoryData temp = trendDatas.get(i);
                    temp.setNewPrice((int)curPrice);
                    trendDatas.set(i, temp);
                }

                // For a later minute whose cumulative total is 0, detaTotal keeps the previous
                // minute's volume. With priceUnit 1000, after a 100-lot minute, such a record at
                // price 12000 adds another 100 to the running volume and 1200 to the amount.
                if(nowTotal!=0 || upData==null){
                    detaTotal = curDetaTotal;
                }

                tempNowTotal += detaTotal;

                //累计成交额 = 每一分钟的价格按当前分钟内的成交量加权求和
                tempDetaAmount +=  (detaTotal * curPrice / priceUnit);

                //每一分钟的均价 = 累计成交额 / 累计成交量
                float averageAmount = 0;
                // With no volume so far, the average falls back to the minute's own price; a
                // computed average of exactly 0 falls back the same way.
                if(tempNowTotal == 0){
                    averageAmount = curPrice/priceUnit;
                }else{
                    averageAmount = tempDetaAmount / tempNowTotal;
                    if (averageAmount==0) {
                        averageAmount = curPrice / priceUnit;
                    }
                }

                averagePriceList.add(averageAmount);
            }
        } catch (Exception e) {
            result = false;
            setErrorInfo("普通股票历史分时报文解包失败！");
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 设置请求证券信息
     * @param codeInfo
     */
    public void setReqCodeInfo(CodeInfo codeInfo){
        // If either value is null, the request is left unchanged; otherwise the code goes into the
        // request body and also to setReqInfo.
        if(reqHisTrend == null || codeInfo == null){
            return;
        }
        reqHisTrend.setCodeInfo(codeInfo);
        setReqInfo(codeInfo);
    }

    /**
     * 设置历史日期
     * @param date
     */
    public void setDate(long date){
        if(reqHisTrend != null){
            reqHisTrend.setM_ldate(date);
        }
    }

    /**
     * 得到历史数据的得到的有效的数据的条数
     * @return
     */
    public int getDataSize() {
        // Before a successful unpack this is 0, since trendDatas starts as an empty list.
        return trendDatas.size();
    }

    /**
     * Besides storing the answer code, it picks the session table used by getFocusTime and the df
     * format used by the *Str methods. For null it changes nothing and returns false.
     */
    public boolean setAnsCodeInfo(CodeInfo ansCodeInfo) {
        if(ansCodeInfo != null){
            this.ansCodeInfo = ansCodeInfo;
            setTimeArray(ansCodeInfo.getCodeType());
            this.df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
            return true;
        }else{
            return false;
        }
    }

    /**
     * 查询当前历史日期
     * @return
     */
    public long getDate(){
        // Needs hisTrendHead, which is only set once unpack has read the reply head.
        return hisTrendHead.getM_lDate();
    }

    /**
     * 获取昨收
     * @return
     */
    public float getPreClosedPrice(){
        return hisTrendHead.getM_lPrevClose()/priceUnit;
    }

    /**
     * 获取昨收
     * @return
     */
    public String getPreClosedPriceStr(){
        return df.format(getPreClosedPrice());
    }

    /**
     * 获取当前历史日期的具体某分钟的最新
     * @return
     */
    public float getCurrentPrice(){
        // An index past the last record returns 0 instead of throwing.
        if(trendDatas.size()<index +1){
            return 0f;
        }else{
            return trendDatas.get(index).getNewPrice()/priceUnit;
        }
    }

    public String getCurrentPriceStr(){
        if(CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(),
                getBuyPrice1(), getSellPrice1())){
            return "--";
        }else{
            return df.format(getCurrentPrice());
        }
    }

    /**
     * 获取分钟的成交量（注意：可能是平均每手的数据）
     * @return
     */
    public long getCurrentTotal(){
        // Per-minute volume from the cumulative totals: index 0 returns the first total, and later
        // indexes subtract the previous record, so totals 100 and 300 give 200 at index 1. Unlike
        // getCurrentPrice, there is no range check here.
        if(index ==0){
            return trendDatas.get(index).getTotal();
        }else{
            return trendDatas.get(index).getTotal()-trendDatas.get(index -1).getTotal();
        }
    }
    public String getCurrentTotalStr(){
        if(CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(),
                getBuyPrice1(), getSellPrice1())){
            return "--";
        }else{
            return getCurrentTotal()+"";
        }
    }

    /**
     * 当前成交额
     */
    public float getDealAmount(){
        // Returns the record's AvgPrice field as stored, without dividing by priceUnit.
        return trendDatas.get(index).getAvgPrice();
    }
    public float getTopDealAmount(){
        return getTopDealAmount(0, getDataSize()-1);
    }
    /**
     * Out-of-range bounds are widened to the first or last record, and an empty list returns 0.
     * The maximum starts at 0, so values that are all negative also give 0.
     */
    public float getTopDealAmount(int left, int right){
        float topDealAmount = 0;
        float tempDealAmount;
        if(null!=trendDatas && trendDatas.size()>0){
            if (left <0 || left >= trendDatas.size()) {
                left = 0;
            }
            if (right<0 || right >= trendDatas.size()) {
                right = trendDatas.size()-1;
            }
            for(int i=left; i<=right; i++){
                tempDealAmount = trendDatas.get(i).getAvgPrice();
                if(tempDealAmount>topDealAmount){
                    topDealAmount = tempDealAmount;
                }
            }
        }
        return topDealAmount;
    }
    public float getBottomDealAmount(){
        return getBottomDealAmount(0, getDataSize()-1);
    }
    /**
     * Uses the same bound clamping, but seeds the minimum from the first value in range rather
     * than from 0; if left ends up greater than right, it returns 0.
     */
    public float getBottomDealAmount(int left, int right){
        float bottomDealAmount = 0f;
        float tempDealAmount;
        if(null!=trendDatas && trendDatas.size()>0){
            if (left <0 || left >= trendDatas.size()) {
                left = 0;
            }
            if (right<0 || right >= trendDatas.size()) {
                right = trendDatas.size()-1;
            }
            for(int i=left; i<=right; i++){
                tempDealAmount = trendDatas.get(i).getAvgPrice();
                if(i==left){
                    bottomDealAmount = tempDealAmount;
                }else if(tempDealAmount<bottomDealAmount){
                    bottomDealAmount = tempDealAmount;
                }
            }
        }
        return bottomDealAmount;
    }
    public String getDealAmountStr(){
        if(CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(),
                getBuyPrice1(), getSellPrice1())){
            return "--";
        }else{
            return df.format(getDealAmount());
        }
    }

    /**
     * 买入数量
     * @return
     */
    public long getBuyCount(){
        return trendDatas.get(index).getBuyCount();
    }
    /**
     * 买入数量
     * @return
     */
    public String getBuyCountStr(){
        return df.format(getBuyCount());
    }
    /**
     * 卖出数量
     * @return
     */
    public long getSellCount(){
        return trendDatas.get(index).getSellCount();
    }
    /**
     * 卖出数量
     * @return
     */
    public String getSellCountStr(){
        return df.format(getSellCount());
    }

    @Override
    public float getTopDealAmountDuringPointedTimes() {
        return getTopDealAmountDuringPointedTimes(0, getDataSize()-1);
    }

    @Override
    public float getBottomDealAmountDuringPointedTimes() {
        // Compares per-minute differences of the cumulative totals, and divides the result by the
        // per-hand amount. A null element counts as 0 because instanceof is false for null.
        float bottomDealAmountDuringPointedTimes = 0;
        float tempDealAmount;
        StockCompHistoryData curTrend;
        for(int i=0; i<=getDataSize()-1; i++){
            curTrend = trendDatas.get(i);

            if (curTrend instanceof StockCompHistoryData) {
                tempDealAmount = (float) (curTrend.getTotal() - (i==0 ? 0 : trendDatas.get(i-1).getTotal()));
            } else {
                tempDealAmount = 0;
            }
            if (i==0) {
                bottomDealAmountDuringPointedTimes = tempDealAmount;
            }
            if (bottomDealAmountDuringPointedTimes > tempDealAmount) {
                bottomDealAmountDuringPointedTimes = tempDealAmount;
            }
        }
        return bottomDealAmountDuringPointedTimes/getPerHandAmount();
    }

    @Override
    public float getTopDealAmountDuringPointedTimes(int left, int right) {
        float topDealAmountDuringPointedTimes = 0;
        StockCompHistoryData curTrend;
        StockCompHistoryData prevTrend;
        float tempDealAmount;
        for(int i=left; i<=right; i++){
            curTrend = trendDatas.get(i);
            prevTrend = i==0?null:trendDatas.get(i-1);

            if (curTrend instanceof StockCompHistoryData) {
                if (prevTrend == null) {
                    tempDealAmount = (float) curTrend.getTotal();
                } else {
                    tempDealAmount = (float) (curTrend.getTotal()-prevTrend.getTotal());
                }
            } else {
                tempDealAmount = 0;
            }

            if (topDealAmountDuringPointedTimes < tempDealAmount) {
                topDealAmountDuringPointedTimes = tempDealAmount;
            }
        }
        return topDealAmountDuringPointedTimes/getPerHandAmount();
    }

    /**
     * 当天的最大价（分时最高价与最大委托价比较）
     */
    public float getMaxPrice() {
        // Compares raw record prices with getMaxDealPrice scaled up by priceUnit, then scales the
        // larger one back down; an empty list gives 0.
        float maxPrice = 0;
        if (null != trendDatas && trendDatas.size()>0) {
            float tempMaxPrice = 0;
            for(int i=0; i<getDataSize(); i++){
                float newFloatPrice = trendDatas.get(i).getNewPrice();

                if(i==0){
                    tempMaxPrice = newFloatPrice;
                }else if(newFloatPrice> tempMaxPrice){
                    tempMaxPrice = newFloatPrice;
                }
            }
            float entrustPrice = getMaxDealPrice()*priceUnit;
            maxPrice = entrustPrice > tempMaxPrice ? entrustPrice : tempMaxPrice;

            maxPrice/=priceUnit;
        }

        return maxPrice;
    }

    public String getMaxPriceStr() {
        return df.format(getMaxPrice());
    }

    /**
     * 当天的最小价（分时最低价与最小委托价比较）
     */
    public float getMinPrice() {
        // Mirrors getMaxPrice for the minimum; with no records, tempMinPrice stays 0 and is
        // compared against the scaled getMinDealPrice.
        float tempMinPrice = 0;
        float newFloatPrice;
        for(int i=0; i<getDataSize(); i++){
            newFloatPrice = trendDatas.get(i).getNewPrice();

            if(i==0){
                tempMinPrice = newFloatPrice;
            }else if(newFloatPrice < tempMinPrice){
                tempMinPrice = newFloatPrice;
            }
        }
        float entrustPrice = getMinDealPrice()*priceUnit;
        return entrustPrice < tempMinPrice ? entrustPrice/priceUnit : tempMinPrice /priceUnit;

    }
    public String getMinPriceStr() {
        return  df.format(getMinPrice());
    }

    /**
     * 当期的涨跌的具体值
     */
    public String getUpdown(float preClose) {
        //当停牌的时候显示“--”
        if(CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(),
                getBuyPrice1(), getSellPrice1())){
            return "--";
        }else{
            return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getCurrentPrice()-preClose);
        }
    }
    /**
     * 当期的涨跌百分比
     */
    public String getUpdownPercent(float preClose) {
        if(CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(),
                getBuyPrice1(), getSellPrice1())){
            return "--";
        }else{
            // The change relative to preClose as a percentage: current 10.5 with preClose 10 gives
            // 5 before two-decimal formatting.
            return QuoteSimpleInitPacket.DECIMALFORMAT_2.format((getCurrentPrice()-preClose)*100/preClose);
        }
    }

    public float getCurrentAveragePrice() {
        float ret = 0;
        // An index outside averagePriceList yields 0 instead of an exception.
        try {
            ret = averagePriceList.get(index);
        } catch (Exception e) {
        }
        return ret;
    }

    public String getCurrentAveragePriceStr() {
        return df.format(getCurrentAveragePrice());
    }

    /**
     * timeArray holds start/end pairs, and index is placed in the session whose span covers it by
     * adding up span lengths. With pairs (570,690) and (780,900), index 130 misses the first span,
     * making sum 120, and maps to 780+130-120 = 790 for CommUtil.timeToStr. Span ends are
     * inclusive, and an index beyond every span leaves 00:00.
     */
    public String getFocusTime() {
        String time = "00:00";
        if (timeArray != null) {
            int sum = 0;
            int size = timeArray.length / 2;
            for (int t = 0; t < size; t++) {
                int timeStart = timeArray[t * 2];
                int timeEnd = timeArray[t * 2 + 1];
                if (sum <= index && index <= sum + (timeEnd - timeStart)) {
                    time = CommUtil.timeToStr(timeStart + index - sum);
                    break;
                }
                sum += (timeEnd - timeStart);
            }
        }

        return time;
    }

    @Override
    public long getCurrentTotal2() {
        // Integer division, so any volume below a whole getPerHandAmount unit is dropped.
        return getCurrentTotal()/getPerHandAmount();
    }

    @Override
    public String getCurrentTotal2Str() {
        if(CommUtil.isSuspension(getOpenPrice(), getCurrentPrice(),
                getBuyPrice1(), getSellPrice1())){
            return "--";
        }else{
            return getCurrentTotal2()+"";
        }
    }

    /**
     * Pushed real-time packets leave this packet's data unchanged.
     */
    @Override
    public void updateAutoPushData(QuoteRtdAutoPacket autoPacket) {

    }
}
