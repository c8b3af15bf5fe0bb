/*
 * Splits the volume of the last n bars by close direction into rising, falling and flat sums. It
 * then expresses rising plus half of flat, over falling plus half of flat, as a percentage. There
 * is one period, shared statically.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * VR 成交量比率：N 日内上涨日成交量 AV、下跌日 BV、平盘日 CV，VR = (AV + CV/2) / (BV + CV/2) * 100。
 */
public class Kline_VR extends KlineIndexBase {
    private static int[] params = { 26 };
    private List<Float> vrList = new ArrayList<Float>();

    public Kline_VR(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        vrList.clear();
        int n = params[0];
        for (int i = 0; i < count(); i++) {
            float av = 0, bv = 0, cv = 0;
            // Starts at 1 so bar k-1 exists; bar 0 therefore has empty sums and a VR of 0.
            for (int k = Math.max(1, i - n + 1); k <= i; k++) {
                if (close(k) > close(k - 1)) {
                    av += volume(k);
                } else if (close(k) < close(k - 1)) {
                    bv += volume(k);
                } else {
                    cv += volume(k);
                }
            }
            float den = bv + cv / 2;
            // A zero denominator, such as a window of only rising bars, yields 0. Example: AV 300,
            // BV 100 and CV 0 give 300.
            vrList.add(den == 0 ? 0 : (av + cv / 2) / den * 100);
        }
    }

    public float getVRData(int index) {
        return value(vrList, index);
    }

    public float getVRTopValue(int from, int to) {
        return top(vrList, from, to);
    }

    public float getVRBottomValue(int from, int to) {
        return bottom(vrList, from, to);
    }
}
