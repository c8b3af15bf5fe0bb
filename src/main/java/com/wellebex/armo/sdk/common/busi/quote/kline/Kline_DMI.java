/*
 * Computes the directional movement system. For each bar it finds the true range and the upward
 * and downward moves, then turns plain n-bar sums of these into +DI and -DI percentages. The
 * directional index is averaged over m bars as ADX, and ADXR is the mean of the current ADX and
 * the ADX m bars earlier. Both periods are shared statically.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * DMI 趋向指标：+DM、-DM、TR 的 N 日和得 PDI、MDI，ADX 为 |PDI-MDI|/(PDI+MDI)*100 的 M 日均值，
 * ADXR 为当日 ADX 与 M 日前 ADX 的均值。参数 N, M。
 */
public class Kline_DMI extends KlineIndexBase {
    private static int[] params = { 14, 6 };
    private List<Float> pdiList = new ArrayList<Float>();
    private List<Float> mdiList = new ArrayList<Float>();
    private List<Float> adxList = new ArrayList<Float>();
    private List<Float> adxrList = new ArrayList<Float>();

    public Kline_DMI(List<StockCompDayDataEx> klineData) {
        super(klineData);
        calculate();
    }

    public static void setParam(int[] param) {
        params = validParam(param, params);
    }

    @Override
    protected void calculate() {
        pdiList.clear();
        mdiList.clear();
        adxList.clear();
        adxrList.clear();
        int n = params[0], m = params[1];
        int size = count();
        // The arrays start zeroed and the loop begins at 1, so bar 0 contributes nothing and its
        // PDI, MDI and DX are all 0.
        float[] tr = new float[size], pdm = new float[size], mdm = new float[size];
        for (int i = 1; i < size; i++) {
            tr[i] = Math.max(high(i) - low(i), Math.max(Math.abs(high(i) - close(i - 1)), Math.abs(low(i) - close(i - 1))));
            float up = high(i) - high(i - 1);
            float down = low(i - 1) - low(i);
            // Only the larger positive move counts; equal up and down moves leave both at 0.
            // Example: a high that rises 3 with a low that falls 1 gives +DM 3 and -DM 0.
            pdm[i] = up > 0 && up > down ? up : 0;
            mdm[i] = down > 0 && down > up ? down : 0;
        }
        List<Float> dx = new ArrayList<Float>(size);
        for (int i = 0; i < size; i++) {
            float str = 0, sp = 0, sm = 0;
            // Uses plain window sums, not smoothed ones, over up to n bars ending at i.
            for (int k = Math.max(0, i - n + 1); k <= i; k++) {
                str += tr[k];
                sp += pdm[k];
                sm += mdm[k];
            }
            // Example: sums of TR 20, +DM 6 and -DM 2 give PDI 30, MDI 10 and DX 20/40*100 = 50.
            float pdi = str == 0 ? 0 : sp / str * 100;
            float mdi = str == 0 ? 0 : sm / str * 100;
            pdiList.add(pdi);
            mdiList.add(mdi);
            dx.add(pdi + mdi == 0 ? 0 : Math.abs(pdi - mdi) / (pdi + mdi) * 100);
        }
        adxList.addAll(ma(dx, m));
        for (int i = 0; i < size; i++) {
            // Before bar m there is no bar m places back, so bar 0 is used instead; with m=6 at
            // i=3, ADXR is (ADX[3] + ADX[0]) / 2.
            adxrList.add((adxList.get(i) + adxList.get(Math.max(0, i - m))) / 2);
        }
    }

    public float getPDIData(int index) {
        return value(pdiList, index);
    }

    public float getMDIData(int index) {
        return value(mdiList, index);
    }

    public float getADXData(int index) {
        return value(adxList, index);
    }

    public float getADXRData(int index) {
        return value(adxrList, index);
    }

    /**
     * Spans all four lines so they fit on one axis.
     */
    public float getDMITopValue(int from, int to) {
        return Math.max(Math.max(top(pdiList, from, to), top(mdiList, from, to)),
                Math.max(top(adxList, from, to), top(adxrList, from, to)));
    }

    public float getDMIBottomValue(int from, int to) {
        return Math.min(Math.min(bottom(pdiList, from, to), bottom(mdiList, from, to)),
                Math.min(bottom(adxList, from, to), bottom(adxrList, from, to)));
    }
}
