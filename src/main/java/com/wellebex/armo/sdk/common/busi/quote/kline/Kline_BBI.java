/*
 * Averages four simple moving averages of the close, one per configured period, into a single line
 * with one value per bar.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * BBI 多空指数：四条收盘均线的平均，(MA1 + MA2 + MA3 + MA4) / 4。
 */
public class Kline_BBI extends KlineIndexBase {
    /**
     * Shared across instances; validParam accepts a replacement only if it holds at least four
     * positive periods.
     */
    private static int[] params = { 3, 6, 12, 24 };
    private List<Float> bbiList = new ArrayList<Float>();

    public Kline_BBI(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParamValue(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        bbiList.clear();
        List<Float> c = closes();
        // On the first bar every average equals that bar's close, so BBI starts at the close
        // price.
        List<Float> a = ma(c, params[0]), b = ma(c, params[1]), d = ma(c, params[2]), e = ma(c, params[3]);
        for (int i = 0; i < c.size(); i++) {
            bbiList.add((a.get(i) + b.get(i) + d.get(i) + e.get(i)) / 4);
        }
    }

    public float getBBIData(int index) {
        return value(bbiList, index);
    }

    public float getBBITopValue(int from, int to) {
        return top(bbiList, from, to);
    }

    public float getBBIBottomValue(int from, int to) {
        return bottom(bbiList, from, to);
    }
}
