/*
 * Computes a stop-and-reverse point and a trend flag for each daily kline, driven by the static
 * PARAM_VALUE array: N, the initial acceleration percent and the maximum acceleration percent. The
 * constructor and setKlineData both run calculateSar, which walks the klines once and appends one
 * SarObj per kline. Each point after kline N is derived from the previously stored point, so the
 * list must be built in order. The getters then read single positions or ranges of that list, and
 * setParam affects only later calculations.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 计算sar信号类
 * 
 * 
 */
public class Kline_SAR
{
    // sar默认参数 4，2，20
    public static int[] PARAM_VALUE = { 4, 2, 20 };

    // 要计算一只股票的sar点的集合
    private List<SarObj> sarObjs    = new ArrayList<SarObj>();

    // 要计算一只股票的日k线数据
    private List<StockCompDayDataEx> klineData = null;

    /**
     * 设置需要计算sar信号的日k线数据
     * 
     * @param klineData
     */
    public Kline_SAR(List<StockCompDayDataEx> klineData)
    {
        this.klineData = klineData;
        calculateSar();
    }

    /**
     * 设置需要计算sar信号的日k线数据
     * 
     * @param klineData
     */
    public void setKlineData(List<StockCompDayDataEx> klineData)
    {
        this.klineData = klineData;
        calculateSar();
    }

    /**
     * 获取已计算的sar点的个数
     */
    public int getSize()
    {
        return sarObjs == null ? 0 : sarObjs.size();
    }

    /**
     * 设置sar的参数，数组，依次是N日、初始加速因子(%)、最大加速因子(%)，默认参数是4,2,20
     * 
     * @param param
     */
    public static void setParam(int[] param)
    {

        // Fewer than three values is ignored; otherwise the array itself is stored and shared by
        // all instances.
        if (param == null || param.length < 3)
            return;

        if (!Arrays.equals(param, PARAM_VALUE)) {

            PARAM_VALUE = param;
        }
    }

    /**
     * 获取sar某个位置的数据
     * 
     * @param startNum
     */
    public SarObj getSAR(int startNum)
    {
        // A position outside the list gives null rather than an exception.
        if (sarObjs != null && startNum >= 0 && startNum < sarObjs.size())
            return sarObjs.get(startNum);
        else
            return null;
    }

    /**
     * 获取sar某个位置范围内的最大值(日k线的第一条数据下标从0开始)
     * 
     * @param startNum
     * @param endNum
     */
    public int getSARTopValue(int startNum, int endNum)
    {
        // The SarObj list itself is passed, so how its elements are compared is up to QuoteTool.
        return QuoteTool.getTopValue(sarObjs, startNum, endNum).intValue();
    }

    /**
     * 获取sar某个位置范围内的最小值(日k线的第一条数据下标从0开始)
     * 
     * @param startNum
     * @param endNum
     */
    public int getSARBottomValue(int startNum, int endNum)
    {
        return QuoteTool.getBottomValue(sarObjs, startNum, endNum).intValue();
    }

    /**
     * 计算sar算法的核心
     */
    private void calculateSar()
    {
        // 1. 初始化
        if (sarObjs == null)
            sarObjs = new ArrayList<SarObj>();
        // The list is emptied and refilled, so SarObj references kept from an earlier calculation
        // are no longer in it.
        sarObjs.clear();

        if (klineData != null) {
            float sgc = Float.MIN_VALUE;// 初始区间最高价
            float sdc = 2147483647;// 初始区间最低价
            float sxj = Float.MAX_VALUE;// 当前sar值，计算过程中也用于记录区间最低价
            float cxj = Float.MIN_VALUE;// 区间最高价
            // Percent to fraction: the default 2 starts the factor at 0.02.
            float af1 = PARAM_VALUE[1] / 100F;// 加速因子，初始值为a/100

            boolean bIsTendToUp = false;// tue为向上，false向下
            boolean isBeginTrend = false;

            int count = klineData.size();
            // The first N klines get a point of 0, kline N gets a seed from the first N klines'
            // extremes, and later klines step from the previous point.
            int beginPos = PARAM_VALUE[0];// 开始位置

            // 2. 核心步骤
            SarObj temp = new SarObj();

            for (int i = 0; i < count; i++) {

                // Runs once, at kline N-1. The trend is up only when that close is above the close
                // N-1 klines earlier, and equal closes count as down; with N=4, klines 0 and 3 are
                // compared.
                if (i >= beginPos - 1 && !isBeginTrend) {
                    // 确定bIsTendToUp 初始化趋势（当前第N条和前N－1条比较确定趋势）
                    StockCompDayDataEx klineBegin = klineData.get(i - beginPos + 1);
                    StockCompDayDataEx klineEnd = klineData.get(i);

                    bIsTendToUp = klineBegin.getClosePrice() < klineEnd.getClosePrice();
                    isBeginTrend = true;
                }

                // At kline N the seed is the lowest low of klines 0..N-1 for an uptrend, or their
                // highest high for a downtrend.
                if ((i - beginPos) == 0) {
                    // 在0-beginPos区间内一定没有值
                    // 最高价，最低价赋值
                    sgc = Float.MIN_VALUE;
                    sdc = 2147483647;

                    for (int j = 0; j < beginPos && (i - beginPos + j) < i; j++) {

                        StockCompDayDataEx klinejTemp = klineData.get(i - beginPos + j);// 获取当前下标第j条日k线数据

                        float maxPrice = klinejTemp.getMaxPrice();

                        float minPrice = klinejTemp.getMinPrice();

                        if (maxPrice > sgc)

                            sgc = maxPrice;

                        if (minPrice < sdc)

                            sdc = minPrice;

                    }

                    // 上涨从sdc下跌从sgc
                    if (bIsTendToUp)
                        sxj = sdc;
                    else
                        sxj = sgc;

                } else if ((i - beginPos) < 0)

                    sxj = 0f;

                else if ((i - beginPos) > 0) {

                    // Counts a reversal on this kline, so the opposite reversal test and the
                    // uptrend acceleration step are skipped.
                    int isChanged = 0;

                    StockCompDayDataEx klineiTemp = klineData.get(i);// 获取当前下标第i条日k线数据

                    StockCompDayDataEx klineiPreTemp = klineData.get(i - 1);// 获取第i条的前一条日k线数据(i-1)

                    // Scans the N klines before the current one. cxj ends as their highest high
                    // and sxj as their lowest low, because both were reset after the previous
                    // kline.
                    for (int j = 0; j < beginPos; j++) {

                        if ((i - beginPos + j) >= i)

                            break;

                        StockCompDayDataEx klinejTemp = klineData.get(i - beginPos + j);// 获取当前下标第j条日k线数据

                        float maxPrice = klinejTemp.getMaxPrice();

                        float minPrice = klinejTemp.getMinPrice();

                        if (cxj < maxPrice)

                            cxj = maxPrice;

                        if (sxj > minPrice)

                            sxj = minPrice;

                    }

                    // 上涨取区间最高价，下跌取区间最低价
                    float x = bIsTendToUp ? cxj : sxj;

                    // 由前一个sar值推算当前sar值
                    float preSar = sarObjs.get(i - 1).getSar();

                    // The point moves toward the extreme by the acceleration factor: a previous
                    // point of 10, an extreme of 20 and af 0.02 give 10 + 10*0.02 = 10.2. get(i -
                    // 1) exists because every earlier kline appended one element.
                    float sar = preSar + (x - preSar) * af1;

                    // 趋势反转

                    if (bIsTendToUp) {

                        // In an uptrend, a point reaching the current low flips the trend down and
                        // restarts from the window's highest high with the initial factor.
                        if (sar >= klineiTemp.getMinPrice()) {

                            bIsTendToUp = false;

                            isChanged++;

                            // 重置sar值

                            sar = cxj;

                            af1 = PARAM_VALUE[1] / 100F;
                        }
                    }

                    // Skipped after an up-to-down flip, so one kline reverses at most once. In a
                    // downtrend, a point reaching the current high flips the trend up and restarts
                    // from the window's lowest low.
                    if (!bIsTendToUp && isChanged == 0) {

                        if (sar <= klineiTemp.getMaxPrice()) {

                            isChanged++;

                            bIsTendToUp = true;

                            // 重置sar值

                            sar = sxj;

                            af1 = PARAM_VALUE[1] / 100F;
                        }

                    }

                    // sxj now carries the value stored for this kline.
                    sxj = sar;

                    // The factor grows by a fixed 0.02 when an uptrend makes a higher high than
                    // the previous kline. In the other branch, covering a downtrend or a reversal
                    // on this kline, it grows when the low is below the previous kline's low.
                    if (bIsTendToUp && isChanged == 0) {

                        if (klineiTemp.getMaxPrice() > klineiPreTemp.getMaxPrice())

                            af1 += 0.02;

                    } else {

                        if (klineiTemp.getMinPrice() < klineiPreTemp.getMinPrice())

                            af1 += 0.02;

                    }

                    // Capped at the maximum percent; the default 20 gives 0.2.
                    if (af1 >= PARAM_VALUE[2] / 100F) {

                        af1 = PARAM_VALUE[2] / 100F;

                    }

                } else {
                    // 防止刚开始加载出现负数
                    sxj = 0f;
                }

                // One SarObj per kline, so positions match kline indices.
                temp = new SarObj();
                temp.setSar(sxj);
                temp.setRise(bIsTendToUp);
                sarObjs.add(temp);// 在此获取大势

                // 重置
                sxj = Float.MAX_VALUE;
                // Both extremes are reset so that the next kline's window scan starts fresh.
                cxj = Float.MIN_VALUE;
            }
        }
    }

    /**
     * SAR点需要某些特定的数据
     */
    public class SarObj
    {
        /**
         * SarObj is an inner, non-static class, so each instance is tied to the Kline_SAR that
         * created it.
         */
        private float sar; // SAR点的值
        private boolean rise; // 计算出来的涨跌的信号值

        /**
         * 获得SAR点的值
         */
        public float getSar()
        {
            return sar;
        }

        /**
         * 设置SAR点的值
         */
        public void setSar(float sar)
        {
            this.sar = sar;
        }

        /**
         * 获得是否是涨的信号
         */
        public boolean isRise()
        {
            return rise;
        }

        /**
         * 设置是否是涨的信号
         */
        public void setRise(boolean rise)
        {
            this.rise = rise;
        }

    }

}
