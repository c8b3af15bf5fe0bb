/*
 * Base for the K-line indicators. It holds the bar list, gives subclasses raw open, high, low,
 * close and volume accessors, and supplies shared list math: simple and exponential averages,
 * window highs and lows, guarded index reads and parameter checks. Each subclass fills its own
 * result lists in calculate, calling it from its constructor and again whenever setKlineData swaps
 * the source. Reads through value return 0 for a missing index instead of throwing.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.List;

/**
 * K 线技术指标的公共部分：保存 K 线数据源，数据源变化时重新计算；提供取价、移动平均、
 * 区间最高/最低等计算。价格为 K 线中的原始整数价格。
 */
public abstract class KlineIndexBase {
    /**
     * Kept by reference as passed; changes made to the list later do not refresh any results until
     * setKlineData is called again.
     */
    protected List<StockCompDayDataEx> klineData;

    /**
     * Does not call calculate because subclass result lists are initialised only after this
     * constructor returns, so calling it here would reach null fields.
     */
    protected KlineIndexBase(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
    }

    /** 重新设置 K 线数据源并重新计算 */
    public void setKlineData(List<StockCompDayDataEx> klineData) {
        this.klineData = klineData;
        calculate();
    }

    protected abstract void calculate();

    protected int count() {
        // A null source counts as zero bars, so every calculate loop simply produces empty lists.
        return klineData == null ? 0 : klineData.size();
    }

    /**
     * The index must lie within 0 to count()-1; List.get throws otherwise.
     */
    protected float close(int i) {
        return klineData.get(i).getClosePrice();
    }

    protected float open(int i) {
        return klineData.get(i).getOpenPrice();
    }

    protected float high(int i) {
        return klineData.get(i).getMaxPrice();
    }

    protected float low(int i) {
        return klineData.get(i).getMinPrice();
    }

    protected float volume(int i) {
        return klineData.get(i).getTotal();
    }

    /** 区间 [i-n+1, i] 的最高价（不足 n 根时从 0 开始） */
    protected float hhv(int i, int n) {
        float v = high(i);
        // The window starts at max(0, i-n+1), so i=2 with n=9 scans bars 0 to 2; seeding with bar
        // i is harmless because bar i is always inside the window.
        for (int k = Math.max(0, i - n + 1); k <= i; k++) {
            v = Math.max(v, high(k));
        }
        return v;
    }

    /**
     * Mirror of hhv: lowest low over the same window.
     */
    protected float llv(int i, int n) {
        float v = low(i);
        for (int k = Math.max(0, i - n + 1); k <= i; k++) {
            v = Math.min(v, low(k));
        }
        return v;
    }

    /** 简单移动平均，前 n-1 项按已有个数平均 */
    protected static List<Float> ma(List<Float> src, int n) {
        // Keeps a running sum: it adds the new value, drops the value n places back once i reaches
        // n, and divides by min(i+1, n). Example: src 2, 4, 6 with n=2 gives 2, 3, 5. The output
        // is the same length as src.
        List<Float> out = new ArrayList<Float>(src.size());
        double sum = 0;
        for (int i = 0; i < src.size(); i++) {
            sum += src.get(i);
            if (i >= n) {
                sum -= src.get(i - n);
            }
            out.add((float) (sum / Math.min(i + 1, Math.max(n, 1))));
        }
        return out;
    }

    protected List<Float> closes() {
        List<Float> out = new ArrayList<Float>(count());
        for (int i = 0; i < count(); i++) {
            out.add(close(i));
        }
        return out;
    }

    /** 指数移动平均：首项为自身，之后 (2*x + (n-1)*prev) / (n+1) */
    protected static List<Float> ema(List<Float> src, int n) {
        List<Float> out = new ArrayList<Float>(src.size());
        float prev = 0;
        for (int i = 0; i < src.size(); i++) {
            // Example: src 10, 20 with n=3 gives 10, then (2*20 + 2*10) / 4 = 15.
            prev = i == 0 ? src.get(0) : (2 * src.get(i) + (n - 1) * prev) / (n + 1);
            out.add(prev);
        }
        return out;
    }

    protected static float value(List<Float> list, int index) {
        return list == null || index < 0 || index >= list.size() ? 0 : list.get(index);
    }

    protected static float top(List<Float> list, int from, int to) {
        // Delegates the range maximum to QuoteTool and narrows the result to float.
        return QuoteTool.<Number>getTopValue(list, from, to).floatValue();
    }

    protected static float bottom(List<Float> list, int from, int to) {
        return QuoteTool.<Number>getBottomValue(list, from, to).floatValue();
    }

    protected static int[] validParam(int[] param, int[] current) {
        // Keeps current unless param is non-null, at least as long as current, and all positive.
        // Against {14}, {5} is accepted and {0} is rejected. A longer array is taken as given, and
        // the array itself becomes the new parameters.
        if (param == null || param.length < current.length) {
            return current;
        }
        for (int p : param) {
            if (p <= 0) {
                return current;
            }
        }
        return param;
    }
}
