/*
 * Builds one bias line per configured period: each bar's percentage distance of the close from its
 * simple moving average. The periods are copied when calculate runs. Getters find a line first by
 * period value, then by list position.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 乖离率 BIAS = (C - MA(C,N)) / MA(C,N) * 100，每个参数 N 一条线。取值时第一个参数为周期 N（与参数表中的值相同），也接受参数表中的序号。
 */
public class Kline_BIAS extends KlineIndexBase {
    private static int[] params = { 6, 12, 24 };
    private int[] usedParams;
    private List<List<Float>> lines = new ArrayList<List<Float>>();

    public Kline_BIAS(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    /**
     * Has its own check instead of validParam: any non-empty, all-positive array of any length is
     * accepted, and a rejected array leaves the periods unchanged.
     */
    public static void setParam(int[] param) {
        if (param != null && param.length > 0) {
            for (int p : param) {
                if (p <= 0) {
                    return;
                }
            }
            params = param;
        }
    }

    @Override
    protected void calculate() {
        lines.clear();
        // Takes a snapshot so lines and usedParams stay paired even if setParam later replaces the
        // shared array.
        usedParams = params.clone();
        for (int n : usedParams) {
            lines.add(line(n));
        }
    }

    private List<Float> line(int n) {
        List<Float> out = new ArrayList<Float>(count());
        List<Float> avg = ma(closes(), n);
        for (int i = 0; i < count(); i++) {
            float m = avg.get(i);
            // A zero average gives 0 instead of a division by zero. Example: a close of 11 over an
            // average of 10 gives 10.
            out.add(m == 0 ? 0 : (close(i) - m) / m * 100);
        }
        return out;
    }

    private List<Float> lineFor(int period) {
        for (int i = 0; i < usedParams.length; i++) {
            if (usedParams[i] == period) {
                return lines.get(i);
            }
        }
        // With periods 6, 12, 24, period 12 matches the second line by value. Period 1 matches no
        // value and falls back to position 1, which is also the 12 line. Anything else yields
        // null, which value turns into 0.
        return period >= 0 && period < lines.size() ? lines.get(period) : null;
    }

    public float getBIAS(int period, int index) {
        return value(lineFor(period), index);
    }

    public float getBIASTopValue(int period, int from, int to) {
        return top(lineFor(period), from, to);
    }

    public float getBIASBottomValue(int period, int from, int to) {
        return bottom(lineFor(period), from, to);
    }
}
