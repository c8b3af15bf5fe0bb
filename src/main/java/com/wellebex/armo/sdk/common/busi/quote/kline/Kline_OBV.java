/*
 * Accumulates volume into one running line, adding it on a rising close and subtracting it on a
 * falling one, starting at 0 on the first bar; there are no parameters.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * OBV 能量潮：收盘上涨加当日成交量，下跌减去，平盘不变，逐日累计。
 */
public class Kline_OBV extends KlineIndexBase {
    private List<Float> obvList = new ArrayList<Float>();

    public Kline_OBV(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    @Override
    protected void calculate() {
        obvList.clear();
        float obv = 0;
        for (int i = 0; i < count(); i++) {
            // Bar 0 has no previous close, so it stays 0, and an unchanged close leaves the total
            // as it is. Example: volume 100 on a rising bar, then 40 on a falling bar, gives 100
            // then 60.
            if (i > 0) {
                if (close(i) > close(i - 1)) {
                    obv += volume(i);
                } else if (close(i) < close(i - 1)) {
                    obv -= volume(i);
                }
            }
            obvList.add(obv);
        }
    }

    public float getOBVData(int index) {
        return value(obvList, index);
    }

    public float getOBVTopValue(int from, int to) {
        return top(obvList, from, to);
    }

    public float getOBVBottomValue(int from, int to) {
        return bottom(obvList, from, to);
    }
}
