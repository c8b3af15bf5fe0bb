/*
 * Counts the rising closes among the last n close-to-close comparisons as a percentage, then
 * averages that over m bars. Both periods are shared statically.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * PSY 心理线：N 日内上涨天数 / N * 100，PSYMA 为其 M 日均值。参数 N, M。
 */
public class Kline_PSY extends KlineIndexBase {
    private static int[] params = { 12, 6 };
    private List<Float> psyList = new ArrayList<Float>();
    private List<Float> psyMaList = new ArrayList<Float>();

    public Kline_PSY(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        psyList.clear();
        psyMaList.clear();
        int n = params[0];
        for (int i = 0; i < count(); i++) {
            int up = 0;
            // Starting at 1 keeps k-1 valid; each k compares bar k with bar k-1, so at most n
            // comparisons end at bar i.
            for (int k = Math.max(1, i - n + 1); k <= i; k++) {
                if (close(k) > close(k - 1)) {
                    up++;
                }
            }
            // The count is divided by n even when fewer comparisons exist, so early values come
            // out lower; with n=12, bar 2 with two rises gives 16.67.
            psyList.add(up * 100f / n);
        }
        psyMaList.addAll(ma(psyList, params[1]));
    }

    public float getPSY(int index) {
        return value(psyList, index);
    }

    public float getPSYMA(int index) {
        return value(psyMaList, index);
    }

    public float getPSYAndPSYMATopValue(int from, int to) {
        return Math.max(top(psyList, from, to), top(psyMaList, from, to));
    }

    public float getPSYAndPSYMABottomValue(int from, int to) {
        return Math.min(bottom(psyList, from, to), bottom(psyMaList, from, to));
    }
}
