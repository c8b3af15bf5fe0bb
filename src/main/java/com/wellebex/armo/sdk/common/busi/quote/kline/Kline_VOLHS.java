/*
 * Computes two simple moving averages of daily traded volume (getTotal) for drawing beside the
 * volume bars, one value per kline. The constructor and setKlineData run init, which keeps running
 * window sums so each average costs one add and one subtract per kline. The point and range
 * getters then read the two lists. The window lengths come from the static periods array shared by
 * all instances, which setParam replaces for later calculations.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 计算成交量的信号类,成交量附加曲线数据
 */
public class Kline_VOLHS {

    // 均量线周期，默认5和10
    private static int[] periods = { 5, 10 };

    /**
     * Holds the periods[0] average, and ma10Vols the periods[1] average, whatever lengths setParam
     * installed.
     */
    private List<Float> ma5Vols;

    private List<Float> ma10Vols;

    // 成交量的滑动累计和，减少重复计算的次数
    private long lastCount5;

    private long lastCount10;

    // 一只股票所有的日k线数据
    private List<StockCompDayDataEx> klineData = null;

    public Kline_VOLHS(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
        init();
    }

    /**
     * 设置需要计算VOL信号的日k线数据
     * 
     * @param klineData
     */
    public void setKlineData(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
        init();
    }

    /**
     * 初始化，计算ma5和ma10
     */
    public void init() {

        // New lists are built on each call. klineData must be non-null with at least one kline,
        // since get(0) is read without a check.
        ma10Vols = new ArrayList<Float>();

        ma5Vols = new ArrayList<Float>();

        // 第一天的时候
        ma10Vols.add((float) klineData.get(0).getTotal());
        ma5Vols.add((float) klineData.get(0).getTotal());

        // Both sums start from the first kline's volume, matching the single-value averages just
        // added.
        lastCount5 = klineData.get(0).getTotal();
        lastCount10 = klineData.get(0).getTotal();

        for (int i = 1; i < klineData.size(); i++) {
            // Growing window: the sum is divided by i+1 with long division, dropping the fraction,
            // so volumes 10 and 15 give 25/2 = 12.
            if (i < periods[0]) {
                lastCount5 += klineData.get(i).getTotal();
                ma5Vols.add((float) (lastCount5 / (i + 1)));
            } else {
                // Sliding window: add the new volume and drop the one periods[0] klines back; with
                // 5, the sum at i=5 covers klines 1..5.
                lastCount5 +=
                        klineData.get(i).getTotal() - klineData.get(i - periods[0]).getTotal();
                ma5Vols.add((float) (lastCount5 / periods[0]));// 整数相除，结果舍去小数部分
            }

            // Same scheme for the periods[1] window.
            if (i < periods[1]) {
                lastCount10 += klineData.get(i).getTotal();
                ma10Vols.add((float) (lastCount10 / (i + 1)));
            } else {
                lastCount10 +=
                        klineData.get(i).getTotal() - klineData.get(i - periods[1]).getTotal();
                ma10Vols.add((float) (lastCount10 / periods[1]));
            }
        }
    }

    /**
     * 获取volMA10序列，根据日k位置
     * 
     * @param i
     */
    public float getMaVol10Value(int i) {

        // This getter and getMaVol5Value return 0 both when there is no data and for out-of-range
        // positions.
        if (ma10Vols == null || ma10Vols.size() == 0)
            return 0;

        float tempCount = 0;

        if (i >= ma10Vols.size() || i < 0)
            tempCount = 0;
        else
            tempCount = ma10Vols.get(i);

        return tempCount;
    }

    /**
     * 获取volMA5序列，根据日k位置
     * 
     * @param i
     */
    public float getMaVol5Value(int i) {

        if (ma5Vols == null || ma5Vols.size() == 0)
            return 0;

        float tempCount = 0;

        if (i >= ma5Vols.size() || i < 0)
            tempCount = 0;
        else
            tempCount = ma5Vols.get(i);

        return tempCount;
    }

    /**
     * 设置均量线周期参数，如[5,10]等（参数array）
     * 
     * @param param
     */
    public static void setParam(int[] param) {
        // Fewer than two values is ignored; otherwise the caller's array itself is stored, so
        // later changes to it also reach later calculations.
        if (param == null || param.length < 2)
            return;

        if (!Arrays.equals(param, periods)) {

            periods = param;
        }
    }

    /**
     * 获取VOL某一位置范围内MA5的最大值
     * 
     * @param startNum 日k线的开始位置
     * @param endNum 日k线的结束位置
     */
    public float getVOL5TopValue(int startNum, int endNum) {

        // Each range getter returns 0 when its list is empty and otherwise leaves the range lookup
        // to QuoteTool.
        float topValue = 0;

        // 非法的日k线数据
        if (ma5Vols == null || ma5Vols.size() <= 0)
            return topValue;

        topValue = QuoteTool.getTopValue(ma5Vols, startNum, endNum).floatValue();

        return topValue;
    }

    /**
     * 获取VOL某一位置范围内MA5的最小值
     * 
     * @param startNum 日k线的开始位置
     * @param endNum 日k线的结束位置
     */
    public float getVOL5BottomValue(int startNum, int endNum) {
        float bottomValue = 0;

        // 非法的日k线数据
        if (ma5Vols == null || ma5Vols.size() <= 0)
            return bottomValue;

        bottomValue = QuoteTool.getBottomValue(ma5Vols, startNum, endNum).floatValue();

        return bottomValue;
    }

    /**
     * 获取VOL某一位置范围内MA10的最大值
     * 
     * @param startNum 日k线的开始位置
     * @param endNum 日k线的结束位置
     */
    public float getVOL10TopValue(int startNum, int endNum) {
        float topValue = 0;

        // 非法的日k线数据
        if (ma10Vols == null || ma10Vols.size() <= 0)
            return topValue;

        topValue = QuoteTool.getTopValue(ma10Vols, startNum, endNum).floatValue();

        return topValue;
    }

    /**
     * 获取VOL某一位置范围内MA10的最小值
     * 
     * @param startNum 日k线的开始位置
     * @param endNum 日k线的结束位置
     */
    public float getVOL10BottomValue(int startNum, int endNum) {
        float bottomValue = 0;

        // 非法的日k线数据
        if (ma10Vols == null || ma10Vols.size() <= 0)
            return bottomValue;

        bottomValue = QuoteTool.getBottomValue(ma10Vols, startNum, endNum).floatValue();

        return bottomValue;
    }
}
