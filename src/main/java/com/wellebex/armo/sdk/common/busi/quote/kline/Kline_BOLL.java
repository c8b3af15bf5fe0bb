/*
 * Computes Bollinger bands. The middle line is the simple average of closes, and the upper and
 * lower lines are offset from it by a whole-number multiple of the standard deviation over the
 * same window. The window and multiplier come from shared static parameters read when calculate
 * runs.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * BOLL 布林线：MB = MA(C, N)，UP = MB + P * 标准差，DN = MB - P * 标准差。参数 N, P。
 */
public class Kline_BOLL extends KlineIndexBase {
    /**
     * The second entry is an int, so the band multiplier can only be a whole number.
     */
    private static int[] params = { 20, 2 };
    private List<Float> mbList = new ArrayList<Float>();
    private List<Float> upList = new ArrayList<Float>();
    private List<Float> dnList = new ArrayList<Float>();

    public Kline_BOLL(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        mbList.clear();
        upList.clear();
        dnList.clear();
        int n = params[0];
        List<Float> c = closes();
        List<Float> mb = ma(c, n);
        for (int i = 0; i < c.size(); i++) {
            // Uses the same window as ma: up to n bars ending at i, shorter on early bars.
            int from = Math.max(0, i - n + 1);
            double var = 0;
            for (int k = from; k <= i; k++) {
                var += (c.get(k) - mb.get(i)) * (c.get(k) - mb.get(i));
            }
            // Takes the population deviation around this bar's average, divided by the actual
            // window size. At bar 0 the window is one bar, so sd is 0 and all three lines equal
            // the close. Example: closes 9 and 11 with n=2 give mb 10 and sd 1, so P=2 gives up 12
            // and dn 8.
            float sd = (float) Math.sqrt(var / (i - from + 1));
            mbList.add(mb.get(i));
            upList.add(mb.get(i) + params[1] * sd);
            dnList.add(mb.get(i) - params[1] * sd);
        }
    }

    public float getMPData(int index) {
        return value(mbList, index);
    }

    public float getUPData(int index) {
        return value(upList, index);
    }

    public float getDOWNData(int index) {
        return value(dnList, index);
    }

    public float getUPTopValue(int from, int to) {
        return top(upList, from, to);
    }

    public float getDOWNBottomValue(int from, int to) {
        return bottom(dnList, from, to);
    }

    public float getMBTopValue(int from, int to) {
        return top(mbList, from, to);
    }

    public float getDOWNTopValue(int from, int to) {
        return top(dnList, from, to);
    }

    public float getMBBottomValue(int from, int to) {
        return bottom(mbList, from, to);
    }

    public float getUPBottomValue(int from, int to) {
        return bottom(upList, from, to);
    }
}
