/*
 * Computes the difference between a short and a long simple average of closes, divided by a
 * per-instance price unit, plus a simple average of that difference. Changing the unit recomputes
 * both lines; the periods are shared statically.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * DMA 平行线差：DDD = MA(C, N1) - MA(C, N2)，AMA = MA(DDD, M)，按价格单位换算。参数 N1, N2, M。
 */
public class Kline_DMA extends KlineIndexBase {
    private static int[] params = { 10, 50, 10 };
    private List<Float> dddList = new ArrayList<Float>();
    private List<Float> amaList = new ArrayList<Float>();
    /**
     * Starts at 1, so raw price differences pass through unchanged until a unit is set.
     */
    private float priceUnit = 1;

    public Kline_DMA(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    public void setPriceUint(float priceUnit) {
        // Ignores non-positive units, which would divide by zero or flip signs, and skips
        // recalculation when the unit is unchanged.
        if (priceUnit > 0 && priceUnit != this.priceUnit) {
            this.priceUnit = priceUnit;
            calculate();
        }
    }

    @Override
    protected void calculate() {
        dddList.clear();
        amaList.clear();
        List<Float> c = closes();
        List<Float> s = ma(c, params[0]);
        List<Float> l = ma(c, params[1]);
        for (int i = 0; i < c.size(); i++) {
            // DDD is divided before averaging so that AMA ends up in the same unit. Example: a raw
            // difference of 250 with unit 100 becomes 2.5.
            dddList.add((s.get(i) - l.get(i)) / priceUnit);
        }
        amaList.addAll(ma(dddList, params[2]));
    }

    public float getDDDData(int index) {
        return value(dddList, index);
    }

    public float getAMAData(int index) {
        return value(amaList, index);
    }

    public float getDDDTopValue(int from, int to) {
        return top(dddList, from, to);
    }

    public float getDDDBottomValue(int from, int to) {
        return bottom(dddList, from, to);
    }

    public float getAMATopValue(int from, int to) {
        return top(amaList, from, to);
    }

    public float getAMABottomValue(int from, int to) {
        return bottom(amaList, from, to);
    }
}
