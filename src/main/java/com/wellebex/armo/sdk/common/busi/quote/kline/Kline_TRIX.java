/*
 * Computes TRIX, the percentage change of a triple exponential moving average of the close, and
 * its simple moving average, one value per daily kline. The constructor and setKlineData run
 * calculateTrix, which refills two parallel Float lists from the static PARAM_VALUE pair: EMA
 * period N and average length M. The point and range getters then read those lists. PARAM_VALUE is
 * shared by all instances, and a change affects only calculations run afterwards.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算TRIX信号类
 * 
 * 
 */
public class Kline_TRIX {

    public static int[] PARAM_VALUE = { 12, 20 };// trix默认参数，第一个是TR的N值，第二个是MATRIX的M值

    // 要计算一只股票的trix值的集合
    private List<Float> trixValues;

    private List<Float> maTrixValues;

    // 要计算一只股票的日k线数据
    private List<StockCompDayDataEx> klineData;

    /**
     * 设置需要计算的日k线数据
     * 
     * @param klineData
     */
    public Kline_TRIX(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
        calculateTrix();
    }

    /**
     * 设置需要计算的日k线数据
     * 
     * @param klineData
     */
    public void setKlineData(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
        calculateTrix();
    }

    /**
     * 设置trix的参数，默认是12,20
     * 
     * @param param_value
     */
    public static void setParamValue(int[] param_value) {
        // Fewer than two values is ignored; otherwise the array replaces the shared one without
        // any comparison.
        if (param_value == null || param_value.length < 2)
            return;

        PARAM_VALUE = param_value;
    }

    /**
     * 核心算法，计算trix算法的数据集合
     */
    private void calculateTrix() {
        // 1. 初始化
        if (trixValues == null)
            trixValues = new ArrayList<Float>();
        trixValues.clear();
        if (maTrixValues == null)
            maTrixValues = new ArrayList<Float>();
        maTrixValues.clear();

        // klineData must not be null here, because size() is called outside the try block.
        int count = klineData.size();

        float[] ema = new float[3];
        float ema3 = 0;

        float tempValue = 0;

        // 2. 核心
        for (int i = 0; i < count; i++) {
            // Any exception stops the loop, leaving both lists shorter than the kline list; the
            // getters then return 0 for the missing positions.
            try {
                // 2.1 初始化ema
                if (i == 0) {

                    trixValues.add(0f);

                    maTrixValues.add(0f);

                    // All three EMAs are seeded with the first close divided by 1000, so the first
                    // TRIX and MATRIX values are 0.
                    ema3 = klineData.get(i).getClosePrice() / 1000F;
                    ema[2] = ema3;
                    ema[1] = ema3;
                    ema[0] = ema3;
                    tempValue = 0;
                } else {
                    // 2.2 计算ema
                    for (int j = 0; j < 3; j++) {
                        // 依次计算三重ema，第一重取收盘价，之后各重取上一重的ema

                        float money = j == 0 ? klineData.get(i).getClosePrice() / 1000F : ema[j - 1];

                        float temp = ema[j];
                        // The smoothing factor is 2/(N+1): with N=12 each EMA becomes 2/13 of its
                        // input plus 11/13 of its old value. Level j feeds level j+1 within the
                        // same kline, and ema3 keeps the previous third level for the percentage
                        // change.
                        ema[j] = money * 2 / (PARAM_VALUE[0] + 1) + temp * (PARAM_VALUE[0] - 1)
                                / (PARAM_VALUE[0] + 1);
                    }

                    // 2.3 trixValues的值
                    trixValues.add((ema[2] - ema3) / ema3 * 100F);

                    // 2.4 更新ema3值
                    ema3 = ema[2];

                    // 2.5 计算maTrixValues

                    tempValue += trixValues.get(i);

                    // Until M values exist, the sum is divided by i+1, which also counts the 0 at
                    // index 0. After that, the value leaving the window is subtracted so exactly M
                    // values remain: with M=20, i=5 averages indices 0..5 and i=20 averages 1..20.
                    if (i < PARAM_VALUE[1]) {
                        maTrixValues.add(tempValue / (i + 1));
                    } else {
                        tempValue -= trixValues.get(i - PARAM_VALUE[1]);

                        maTrixValues.add(tempValue / PARAM_VALUE[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

    }

    /**
     * 获得trix的某一位置的值
     * 
     * @param startNum 位置
     */
    public float getTrixValue(int startNum) {
        // trixValues或是maTrixValues的第一条数据下标从0开始

        if (trixValues != null && startNum >= 0 && startNum < trixValues.size())
            return trixValues.get(startNum);
        else
            return 0;
    }

    /**
     * 获得matrix的某一位置的值
     * 
     * @param startNum 位置
     */
    public float getMaTrixValue(int startNum) {
        // trixValues或是maTrixValues的第一条数据下标从0开始

        if (maTrixValues != null && startNum >= 0 && startNum < maTrixValues.size())
            return maTrixValues.get(startNum);
        else
            return 0;
    }

    /**
     * 获得trix的某一位置范围内的最大值（trix和matrix之间的比较）
     * 
     * @param startNum 开始位置
     * @param endNum 结束位置
     */
    public float getTrixTopValue(int startNum, int endNum) {
        // The range top is the larger of the TRIX and MATRIX tops, so both lines fit one scale; 0
        // is returned when nothing was calculated.
        float topValue = 0;

        // 非法的日k线数据
        if (trixValues == null || trixValues.size() <= 0)
            return topValue;

        topValue = QuoteTool.getTopValue(trixValues, startNum, endNum).floatValue();

        float temp = QuoteTool.getTopValue(maTrixValues, startNum, endNum).floatValue();

        topValue = temp > topValue ? temp : topValue;

        return topValue;
    }

    /**
     * 获得trix的某一位置范围内的最小值（trix和matrix之间的比较）
     * 
     * @param startNum 开始位置
     * @param endNum 结束位置
     */
    public float getTrixBottomValue(int startNum, int endNum) {
        // Mirrors getTrixTopValue, taking the smaller of the two bottoms.
        float bottomValue = 0;

        // 非法的日k线数据
        if (trixValues == null || trixValues.size() <= 0)
            return bottomValue;

        bottomValue = QuoteTool.getBottomValue(trixValues, startNum, endNum).floatValue();

        float temp = QuoteTool.getBottomValue(maTrixValues, startNum, endNum).floatValue();

        bottomValue = temp < bottomValue ? temp : bottomValue;

        return bottomValue;
    }

    public int[] getParamValue() {
        // Returns the shared static array itself, not a copy.
        return PARAM_VALUE;
    }

}
