/*
 * Computes the commodity channel index from the typical price. For each bar it takes the distance
 * from the simple average of that price, scaled by 0.015 times the mean absolute deviation over
 * the same window.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * CCI 顺势指标：TP = (H + L + C) / 3，CCI = (TP - MA(TP, N)) / (0.015 * 平均绝对偏差)。参数 N。
 */
public class Kline_CCI extends KlineIndexBase {
    private static int[] params = { 14 };
    private List<Float> cciList = new ArrayList<Float>();

    public Kline_CCI(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        cciList.clear();
        int n = params[0];
        List<Float> tp = new ArrayList<Float>(count());
        for (int i = 0; i < count(); i++) {
            tp.add((high(i) + low(i) + close(i)) / 3);
        }
        List<Float> avg = ma(tp, n);
        for (int i = 0; i < tp.size(); i++) {
            float dev = 0;
            int from = Math.max(0, i - n + 1);
            for (int k = from; k <= i; k++) {
                dev += Math.abs(tp.get(k) - avg.get(i));
            }
            // Divides by the actual window size, which is smaller than n on the first bars.
            dev /= (i - from + 1);
            // Zero deviation, as on bar 0 or with flat prices, yields 0 instead of a division by
            // zero. Example: TP 10 and 12 with n=2 give average 11 and deviation 1, so CCI at bar
            // 1 is 1 / 0.015, about 66.67.
            cciList.add(dev == 0 ? 0 : (tp.get(i) - avg.get(i)) / (0.015f * dev));
        }
    }

    public float getCCIData(int index) {
        return value(cciList, index);
    }

    public float getCCITopValue(int from, int to) {
        return top(cciList, from, to);
    }

    public float getCCIBottomValue(int from, int to) {
        return bottom(cciList, from, to);
    }
}
