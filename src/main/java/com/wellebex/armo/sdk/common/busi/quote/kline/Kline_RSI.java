/*
 * Computes a relative strength series for each configured period over a list of daily klines,
 * using the close-to-close change from the second kline onward. The constructor and setKlineData
 * both run calculateRsi. It rebuilds one Float list per period, plus running gain and
 * absolute-change averages for up to three periods, indexed like the klines. The periods array is
 * static and shared by all instances, so setParam affects only calculations run afterwards. The
 * getters then find each list through the periods captured at the last calculation.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 计算rsi信号类
 * 
 * 
 */
public class Kline_RSI {

    /**
     * Shared by every instance; position matters, since the first, second and third entries drive
     * gainAvg1/lossAvg1, gainAvg2/lossAvg2 and gainAvg3/lossAvg3 respectively.
     */
    private static int[] periods = { 6, 12, 24 };

    /**
     * Slot i holds the series for rsiPeriods[i], with one value per kline starting at 50.
     */
    private List<List<Float>> rsiLists;// 根据参数可以由3个，也可以由2个

    /**
     * The periods rsiLists was calculated with, so a later setParam does not remap its slots.
     */
    private int[] rsiPeriods;

    /**
     * Index i holds the smoothed value after kline i; the list is pre-sized to the kline count on
     * each calculation so set(i, ...) can overwrite in place.
     */
    private ArrayList<Double> gainAvg1 = new ArrayList<Double>();// 当天收盘-前一天收盘的结果为正值时的平均值

    /**
     * Never smaller than the matching gain average, because each step's gain is at most its
     * absolute change and both start at 0; this keeps every ratio between 0 and 1 and every RSI
     * within 0 to 100.
     */
    private ArrayList<Double> lossAvg1 = new ArrayList<Double>();// 当天收盘-前一天收盘的结果的绝对值的平均值

    /**
     * gainAvg2/lossAvg2 serve periods[1] and gainAvg3/lossAvg3 serve periods[2], the latter only
     * when exactly three periods are set.
     */
    private ArrayList<Double> gainAvg2 = new ArrayList<Double>();

    private ArrayList<Double> lossAvg2 = new ArrayList<Double>();

    private ArrayList<Double> gainAvg3 = new ArrayList<Double>();

    private ArrayList<Double> lossAvg3 = new ArrayList<Double>();

    // 一只股票所有的日k线数据
    private List<StockCompDayDataEx> klineData = null;

    /**
     * 设置需要计算rsi信号的日k线数据
     * 
     * @param klineData
     */
    public Kline_RSI(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
        // Calculation runs at once, so the static periods in force at construction decide which
        // lists exist.
        calculateRsi();
    }

    /**
     * 设置需要计算rsi信号的日k线数据
     * 
     * @param klineData
     */
    public void setKlineData(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
        calculateRsi();
    }

    /**
     * 设置rsi周期，默认周期为[6,12,24]
     * 
     * @param param
     */
    public static void setParam(int[] param) {
        // Fewer than two periods is ignored and the current setting kept; otherwise the caller's
        // array itself is stored, not a copy, so later changes to it reach later calculations.
        if (param == null || param.length < 2)
            return;

        // Equal contents keep the existing array; either way nothing is recalculated until some
        // instance runs calculateRsi again.
        if (!Arrays.equals(param, periods)) {
            periods = param;
        }
    }

    /**
     * 获取rsi 某个周期的数据列表
     * 
     * @param day 周期
     */
    public List<Float> getRSIList(int day) {
        // Lookup goes through rsiPeriods, so with duplicate periods the first matching slot wins,
        // and a period not used in the last calculation gives null.
        if (rsiLists != null) {
            for (int i = 0; i < rsiPeriods.length; i++) {
                if ((day == rsiPeriods[i])) {
                    return rsiLists.get(i);
                }
            }
            return null;// 没有找到对应周期,返回.
        } else {
            return null;
        }
    }

    /**
     * 获取rsi某个周期，某一位置的数据
     * 
     * @param AvgDay rsi的周期
     * @param pos 位置
     */
    public float getRSI(int AvgDay, int pos) {
        // An unknown period or a position outside the list yields 0.
        List<Float> temp = getRSIList(AvgDay);
        if (temp != null && pos >= 0 && pos < temp.size())
            return temp.get(pos);
        else
            return 0;
    }

    /**
     * 获取rsi某个周期，某一位置范围内数据的最高值(日k线的第一条数据下标从0开始)
     * 
     * @param AvgDay rsi的周期
     * @param startNum 开始位置
     * @param endNum 结束位置
     */
    public float getRSITopValue(int AvgDay, int startNum, int endNum) {
        // 100 and 0 are the ends of the RSI scale, returned as the defaults by this and
        // getRSIBottomValue when nothing has been calculated.
        float topValue = 100;

        // 非法的日k线数据
        if (rsiLists == null || rsiLists.size() <= 0)
            return topValue;

        // getRSIList returns null for a period that was not calculated, and that null is passed to
        // QuoteTool as is.
        List<Float> rsiList = getRSIList(AvgDay);

        topValue = QuoteTool.getTopValue(rsiList, startNum, endNum).floatValue();

        return topValue;
    }

    /**
     * 获取rsi某个周期，某一位置范围内数据的最小值(日k线的第一条数据下标从0开始)
     * 
     * @param AvgDay rsi的周期
     * @param startNum 开始位置
     * @param endNum 结束位置
     */
    public float getRSIBottomValue(int AvgDay, int startNum, int endNum) {
        float bottomValue = 0;

        // 非法的日k线数据
        if (rsiLists == null || rsiLists.size() <= 0)
            return bottomValue;

        List<Float> rsiList = getRSIList(AvgDay);

        bottomValue = QuoteTool.getBottomValue(rsiList, startNum, endNum).floatValue();
        return bottomValue;
    }

    /**
     * 计算rsi算法的核心
     */
    private void calculateRsi() {

        // 1. 创建集合对象rsiLists
        rsiPeriods = periods;
        // rsiPeriods now refers to the same array as periods, fixing the slot-to-period mapping
        // for the getters. Fresh empty lists replace the old ones each time, so lists handed out
        // earlier by getRSIList keep their old values and are no longer updated.
        if (rsiLists == null) {
            rsiLists = new ArrayList<List<Float>>();
            for (int i = 0; i < periods.length; i++) {
                rsiLists.add(new ArrayList<Float>());
            }
        } else {
            rsiLists.clear();
            for (int i = 0; i < periods.length; i++) {
                rsiLists.add(new ArrayList<Float>());
            }
        }

        // A null kline list leaves one empty list per period.
        if (klineData != null) {
            int count = klineData.size();
            gainAvg1.clear();
            lossAvg1.clear();
            gainAvg2.clear();
            lossAvg2.clear();
            gainAvg3.clear();
            lossAvg3.clear();
            // 2. 对gain和loss进行初始化,为0.0
            // 使得大小至少为count，下标与日k线一一对应
            for (int i = 0; i < count; i++) {
                // Zero-filling to the kline count lets the loop below write each average with
                // set(i, ...) and read the previous one with get(i - 1).
                gainAvg1.add(0.0);
                lossAvg1.add(0.0);
                gainAvg2.add(0.0);
                lossAvg2.add(0.0);
                gainAvg3.add(0.0);
                lossAvg3.add(0.0);
            }

            // 3. 求gain,loss的列表，由下标确定关系
            int[] tempData = new int[count];
            for (int i = 0; i < count; i++) {

                StockCompDayDataEx klineiTemp = klineData.get(i);

                // 第一条日k，设置，
                if (i == 0) {
                    tempData[i] = klineiTemp.getOpenPrice() - klineiTemp.getClosePrice();

                    // Every gain and loss average starts from zero, not from a price.
                    gainAvg1.set(0, 0.0);
                    lossAvg1.set(0, 0.0);

                    gainAvg2.set(0, 0.0);
                    lossAvg2.set(0, 0.0);

                    gainAvg3.set(0, 0.0);
                    lossAvg3.set(0, 0.0);

                    // Values are appended only for two- or three-period settings; with more
                    // periods every list stays empty. The first kline has no previous close, so
                    // each series starts at the neutral 50.
                    if (periods.length == 3) {
                        rsiLists.get(0).add(50f);
                        rsiLists.get(1).add(50f);
                        rsiLists.get(2).add(50f);
                    }

                    else if (periods.length == 2) {
                        rsiLists.get(0).add(50f);
                        rsiLists.get(1).add(50f);
                    }

                } else if (i > 0) {
                    // 放到后面执行，必须前面gainAvg1,lossAvg1等都已经计算好了，否则1号日k线将算不出来的

                    tempData[i] =
                            klineData.get(i).getClosePrice() - klineData.get(i - 1)
                                    .getClosePrice();

                    // gain is the rise or 0, while loss is the absolute change, so a rise counts
                    // in both: a close of 1012 after 1000 gives gain 12 and loss 12, and a close
                    // of 994 after 1000 gives gain 0 and loss 6.
                    double gain = (tempData[i] >= 0 ? tempData[i] : 0);
                    double loss = (tempData[i] < 0 ? tempData[i] * -1 : tempData[i]);

                    if (periods.length == 3) {
                        // Each average is smoothed as (old*(n-1)+value)/n. With periods[0]=6 and
                        // averages at 0, a change of +12 makes both averages 2, so the RSI is 100.
                        // A following change of -6 gives a gain average of 10/6 and a loss average
                        // of 16/6, so the RSI is 62.5.
                        double GainAvg1temp = gainAvg1.get(i - 1);
                        GainAvg1temp =
                                (GainAvg1temp * (periods[0] - 1) + 1.0 * gain)
                                        / periods[0];
                        gainAvg1.set(i, GainAvg1temp);

                        double LossAvg1temp = lossAvg1.get(i - 1);
                        LossAvg1temp =
                                (LossAvg1temp * (periods[0] - 1) + 1.0 * loss)
                                        / periods[0];
                        lossAvg1.set(i, LossAvg1temp);

                        // 100*gain average/loss average. A zero loss average (no change since the
                        // first kline) reports 50, as the first kline does.
                        double rsi1 = LossAvg1temp == 0 ? 50d : 100d * (GainAvg1temp / LossAvg1temp);

                        // The second and third periods repeat the same smoothing with their own
                        // average lists and periods[1], periods[2].
                        double GainAvg2temp = gainAvg2.get(i - 1);
                        GainAvg2temp =
                                (GainAvg2temp * (periods[1] - 1) + 1.0 * gain)
                                        / periods[1];
                        gainAvg2.set(i, GainAvg2temp);

                        double LossAvg2temp = lossAvg2.get(i - 1);
                        LossAvg2temp =
                                (LossAvg2temp * (periods[1] - 1) + 1.0 * loss)
                                        / periods[1];
                        lossAvg2.set(i, LossAvg2temp);

                        double GainAvg3temp = gainAvg3.get(i - 1);
                        GainAvg3temp =
                                (GainAvg3temp * (periods[2] - 1) + gain * 1.0)
                                        / periods[2];
                        gainAvg3.set(i, GainAvg3temp);

                        double LossAvg3temp = lossAvg3.get(i - 1);
                        LossAvg3temp =
                                (LossAvg3temp * (periods[2] - 1) + loss * 1.0)
                                        / periods[2];
                        lossAvg3.set(i, LossAvg3temp);

                        double rsi2 = LossAvg2temp == 0 ? 50d : 100d * (GainAvg2temp / LossAvg2temp);

                        double rsi3 = LossAvg3temp == 0 ? 50d : 100d * (GainAvg3temp / LossAvg3temp);

                        // Exactly one value is added per kline to each list, keeping list indices
                        // aligned with kline indices.
                        rsiLists.get(0).add(((float) rsi1));

                        rsiLists.get(1).add(((float) rsi2));

                        rsiLists.get(2).add(((float) rsi3));
                    }

                    else if (periods.length == 2) {
                        // Two-period case: the same steps with only the first two average pairs,
                        // so gainAvg3 and lossAvg3 stay at zero.
                        double GainAvg1temp = gainAvg1.get(i - 1);
                        GainAvg1temp =
                                (GainAvg1temp * (periods[0] - 1) + 1.0 * gain)
                                        / periods[0];
                        gainAvg1.set(i, GainAvg1temp);

                        double LossAvg1temp = lossAvg1.get(i - 1);
                        LossAvg1temp =
                                (LossAvg1temp * (periods[0] - 1) + 1.0 * loss)
                                        / periods[0];
                        lossAvg1.set(i, LossAvg1temp);

                        double GainAvg2temp = gainAvg2.get(i - 1);
                        GainAvg2temp =
                                (GainAvg2temp * (periods[1] - 1) + gain * 1.0)
                                        / periods[1];
                        gainAvg2.set(i, GainAvg2temp);

                        double LossAvg2temp = lossAvg2.get(i - 1);
                        LossAvg2temp =
                                (LossAvg2temp * (periods[1] - 1) + loss * 1.0)
                                        / periods[1];
                        lossAvg2.set(i, LossAvg2temp);

                        double rsi1 = LossAvg1temp == 0 ? 50d : 100d * (GainAvg1temp / LossAvg1temp);

                        double rsi2 = LossAvg2temp == 0 ? 50d : 100d * (GainAvg2temp / LossAvg2temp);

                        rsiLists.get(0).add(((float) rsi1));

                        rsiLists.get(1).add(((float) rsi2));
                    }
                }
            }

        }
    }

}
