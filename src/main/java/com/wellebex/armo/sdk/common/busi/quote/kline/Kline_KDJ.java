/*
 * Computes the stochastic K, D and J lines. Each bar's close is placed within the high-low range
 * of the last n bars. K and D are then smoothed recursively from a starting value of 50, so every
 * value depends on all earlier bars. The periods come from shared static parameters.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * KDJ 随机指标：RSV = (C - N日最低) / (N日最高 - N日最低) * 100，
 * K = ((M1-1)*K' + RSV) / M1，D = ((M2-1)*D' + K) / M2（初值 50），J = 3K - 2D。参数 N, M1, M2。
 */
public class Kline_KDJ extends KlineIndexBase {
    private static int[] params = { 9, 3, 3 };
    private List<Float> kList = new ArrayList<Float>();
    private List<Float> dList = new ArrayList<Float>();
    private List<Float> jList = new ArrayList<Float>();

    public Kline_KDJ(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        kList.clear();
        dList.clear();
        jList.clear();
        // Both values carry over from bar to bar, and K must be updated before D because D smooths
        // the new K.
        float k = 50, d = 50;
        for (int i = 0; i < count(); i++) {
            float h = hhv(i, params[0]);
            float l = llv(i, params[0]);
            // A flat window, where h equals l, gives RSV 0. Example: that case on bar 0 with
            // M1=M2=3 gives K = (2*50 + 0)/3 ≈ 33.33, D = (2*50 + 33.33)/3 ≈ 44.44 and J ≈ 11.11.
            float rsv = h == l ? 0 : (close(i) - l) / (h - l) * 100;
            k = ((params[1] - 1) * k + rsv) / params[1];
            d = ((params[2] - 1) * d + k) / params[2];
            kList.add(k);
            dList.add(d);
            jList.add(3 * k - 2 * d);
        }
    }

    public float getKData(int index) {
        return value(kList, index);
    }

    public float getDData(int index) {
        return value(dList, index);
    }

    public float getJData(int index) {
        return value(jList, index);
    }

    /**
     * Covers K, D and J together, because J = 3K - 2D can run above or below the other two.
     */
    public float getKDJTopValue(int from, int to) {
        return Math.max(top(kList, from, to), Math.max(top(dList, from, to), top(jList, from, to)));
    }

    public float getKDJBottomValue(int from, int to) {
        return Math.min(bottom(kList, from, to), Math.min(bottom(dList, from, to), bottom(jList, from, to)));
    }
}
