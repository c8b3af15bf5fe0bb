/*
 * Computes MACD from exponential averages of the close. DIFF is the short EMA minus the long EMA,
 * DEA is an EMA of DIFF, and the histogram is twice their difference. Values stay in raw price
 * units internally, every getter rounds to int, and the stored price unit is only handed back to
 * callers. The periods are shared statically.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD：DIFF = EMA(C, SHORT) - EMA(C, LONG)，DEA = EMA(DIFF, M)，MACD = 2 * (DIFF - DEA)。
 * 结果为原始价格单位的整数，显示时除以价格单位。参数 SHORT, LONG, M。
 */
public class Kline_MACD extends KlineIndexBase {
    private static int[] params = { 12, 26, 9 };
    private List<Float> diffList = new ArrayList<Float>();
    private List<Float> deaList = new ArrayList<Float>();
    private List<Float> macdList = new ArrayList<Float>();
    /**
     * Only getPriceUint reads it and calculate does not use it, so changing it needs no
     * recomputation.
     */
    private float priceUnit = 1;

    public Kline_MACD(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    public void setPriceUint(float priceUnit) {
        // Ignores non-positive units.
        if (priceUnit > 0) {
            this.priceUnit = priceUnit;
        }
    }

    public float getPriceUint() {
        return priceUnit;
    }

    @Override
    protected void calculate() {
        diffList.clear();
        deaList.clear();
        macdList.clear();
        List<Float> c = closes();
        // Both EMAs start at the first close, so DIFF, DEA and MACD are all 0 on bar 0.
        List<Float> s = ema(c, params[0]);
        List<Float> l = ema(c, params[1]);
        for (int i = 0; i < c.size(); i++) {
            diffList.add(s.get(i) - l.get(i));
        }
        List<Float> dea = ema(diffList, params[2]);
        deaList.addAll(dea);
        for (int i = 0; i < c.size(); i++) {
            // Example: DIFF 30 and DEA 20 give 2 * 10 = 20.
            macdList.add(2 * (diffList.get(i) - deaList.get(i)));
        }
    }

    public int getDIFF(int index) {
        // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
        return Math.round(value(diffList, index));
    }

    public int getDea(int index) {
        return Math.round(value(deaList, index));
    }

    public int getMACD(int index) {
        return Math.round(value(macdList, index));
    }

    public int getMACDTopValue(int from, int to) {
        // Rounds the maximum across all three lines so one axis fits them.
        return Math.round(Math.max(top(macdList, from, to), Math.max(top(diffList, from, to), top(deaList, from, to))));
    }

    public int getMACDBottomValue(int from, int to) {
        return Math.round(Math.min(bottom(macdList, from, to), Math.min(bottom(diffList, from, to), bottom(deaList, from, to))));
    }
}
