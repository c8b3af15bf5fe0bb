/*
 * Computes the true range of each bar and its simple moving average over one period. The period is
 * held in a static array shared by all instances.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * ATR 真实波幅：TR = max(H - L, |H - C'|, |L - C'|)，ATR = MA(TR, N)。参数 N。
 */
public class Kline_ATR extends KlineIndexBase {
    /**
     * Shared by all instances and read only when calculate runs, so setParam affects only
     * instances built, or given new data, afterwards.
     */
    private static int[] params = { 14 };
    private List<Float> trList = new ArrayList<Float>();
    private List<Float> atrList = new ArrayList<Float>();

    public Kline_ATR(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        trList.clear();
        atrList.clear();
        for (int i = 0; i < count(); i++) {
            // The first bar has no previous close, so its true range is just high minus low.
            // Example: H 12, L 10 and previous close 7 give max(2, 5, 3) = 5.
            float tr = high(i) - low(i);
            if (i > 0) {
                tr = Math.max(tr, Math.max(Math.abs(high(i) - close(i - 1)), Math.abs(low(i) - close(i - 1))));
            }
            trList.add(tr);
        }
        atrList.addAll(ma(trList, params[0]));
    }

    public float getTRData(int index) {
        return value(trList, index);
    }

    public float getATRData(int index) {
        return value(atrList, index);
    }

    public float getATRTopValue(int from, int to) {
        // Covers both TR and ATR so the two lines can share one axis.
        return Math.max(top(trList, from, to), top(atrList, from, to));
    }

    public float getATRBottomValue(int from, int to) {
        return Math.min(bottom(trList, from, to), bottom(atrList, from, to));
    }
}
