/*
 * Computes the accumulation swing index from consecutive bars. Each bar after the first gives a
 * swing value from its high, low, close and open against the previous bar's close and open. Those
 * values are summed into a running total, and a six-bar simple average of that total forms the
 * second line. Both lists hold one entry per bar and are rebuilt together.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * ASI 振动升降指标（标准算法）：按当日与前日的开高低收算 SI 并累加得 ASI，ASIMA 为其 M 日均值。
 */
public class Kline_ASI extends KlineIndexBase {
    /**
     * There is no setter, so every instance averages over 6 bars.
     */
    private static int maPeriod = 6;
    private List<Float> asiList = new ArrayList<Float>();
    private List<Float> asiMaList = new ArrayList<Float>();

    public Kline_ASI(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    @Override
    protected void calculate() {
        asiList.clear();
        asiMaList.clear();
        // The first bar has no predecessor, so ASI is 0 there and each later bar adds its SI.
        float asi = 0;
        for (int i = 0; i < count(); i++) {
            if (i > 0) {
                float lc = close(i - 1), lo = open(i - 1);
                float a = Math.abs(high(i) - lc);
                float b = Math.abs(low(i) - lc);
                float c = Math.abs(high(i) - low(i - 1));
                float d = Math.abs(lc - lo);
                float r;
                // The comparisons are strict: r uses a when a beats both b and c, uses b when b
                // beats both others, and otherwise uses c, so ties go to the c branch.
                if (a > b && a > c) {
                    r = a + b / 2 + d / 4;
                } else if (b > c && b > a) {
                    r = b + a / 2 + d / 4;
                } else {
                    r = c + d / 4;
                }
                float x = close(i) - lc + (close(i) - open(i)) / 2 + lc - lo;
                // A zero r yields SI 0 instead of a division by zero.
                float si = r == 0 ? 0 : 16 * x / r * Math.max(a, b);
                asi += si;
            }
            asiList.add(asi);
        }
        asiMaList.addAll(ma(asiList, maPeriod));
    }

    public float getASIData(int index) {
        return value(asiList, index);
    }

    public float getASIMAData(int index) {
        return value(asiMaList, index);
    }

    public float getASITopValue(int from, int to) {
        return top(asiList, from, to);
    }

    public float getASIBottomValue(int from, int to) {
        return bottom(asiList, from, to);
    }

    public float getASIMATopValue(int from, int to) {
        return top(asiMaList, from, to);
    }

    public float getASIMABottomValue(int from, int to) {
        return bottom(asiMaList, from, to);
    }
}
