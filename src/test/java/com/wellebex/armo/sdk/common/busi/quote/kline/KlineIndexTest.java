/*
 * Checks the K-line indicator classes on tiny hand-built series whose results can be worked by
 * hand. It also checks how the K-line packet merges one-minute bars into three-minute bars. bars()
 * builds day bars from closing prices, and minuteBars() builds raw answer bytes. The request
 * period set through one new packet governs packets built later, as do the RSI parameters, so
 * tests that change either restore the default in a finally block.
 */
package com.wellebex.armo.sdk.common.busi.quote.kline;

import static org.junit.Assert.assertEquals;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Indicator rules on small known series.
 */
public class KlineIndexTest {

    /**
     * Every bar opens and closes at the given value, with a high 10 above, a low 10 below and a
     * volume of 100, so only the closes vary between bars.
     */
    private static List<StockCompDayDataEx> bars(int... closes) {
        List<StockCompDayDataEx> list = new ArrayList<StockCompDayDataEx>();
        for (int c : closes) {
            StockCompDayDataEx bar = new StockCompDayDataEx();
            bar.setOpenPrice(c);
            bar.setMaxPrice(c + 10);
            bar.setMinPrice(c - 10);
            bar.setClosePrice(c);
            bar.setTotal(100);
            list.add(bar);
        }
        return list;
    }

    @Test
    public void flatPricesGiveZeroMacdAndBias() {
        // With equal closes every moving average equals the price, so DIFF and MACD at the last
        // index come out exactly 0, and so does BIAS.
        Kline_MACD macd = new Kline_MACD(bars(1000, 1000, 1000, 1000));
        assertEquals(0, macd.getMACD(3));
        assertEquals(0, macd.getDIFF(3));
        Kline_BIAS bias = new Kline_BIAS(bars(1000, 1000, 1000));
        assertEquals(0f, bias.getBIAS(6, 2), 0f);
    }

    @Test
    public void wrAndPsyFollowTheirDefinitions() {
        // closes rise every day: close sits 10 below the 10-day high, range 10 + (i*10) + 10
        Kline_WR wr = new Kline_WR(bars(100, 110, 120));
        // day 2: high 130, low 90, close 120 -> (130-120)/(130-90)*100 = 25
        assertEquals(25f, wr.getWR(10, 2), 0.001f);
        // the parameter index is accepted too
        assertEquals(25f, wr.getWR(0, 2), 0.001f);
        Kline_PSY psy = new Kline_PSY(bars(100, 110, 105, 120));
        // 2 up days out of the 12-day window
        assertEquals(2 * 100f / 12, psy.getPSY(3), 0.001f);
        // out-of-range index reads as 0
        assertEquals(0f, psy.getPSY(9), 0f);
    }

    @Test
    public void rsiFollowsThePriceChangesFromTheFirstBar() {
        // a fall every day has no gain at all
        Kline_RSI falling = new Kline_RSI(bars(1000, 990, 980));
        assertEquals(0f, falling.getRSI(6, 2), 0.001f);
        // no change yet reads 50, as the first bar does
        Kline_RSI flat = new Kline_RSI(bars(1000, 1000, 1000));
        assertEquals(50f, flat.getRSI(6, 2), 0f);
    }

    @Test
    public void obvAddsUpDaysAndSubtractsDownDays() {
        // Worked through: the rise from 100 to 110 adds volume 100, giving 100. The fall to 105
        // subtracts 100, giving 0, and the unchanged close keeps 0, so the top over indexes 0 to 3
        // is 100.
        Kline_OBV obv = new Kline_OBV(bars(100, 110, 105, 105));
        assertEquals(100f, obv.getOBVData(1), 0f);
        assertEquals(0f, obv.getOBVData(2), 0f);
        assertEquals(0f, obv.getOBVData(3), 0f);
        assertEquals(100f, obv.getOBVTopValue(0, 3), 0f);
    }

    /** A K-line answer: 16-byte head, count, then one-minute bars of volume 100 from firstDate. */
    private static byte[] minuteBars(int firstDate, int count) {
        // The count goes at byte 16 after the 16-byte head, then 32-byte records start at byte 20.
        // Each record holds seven little-endian ints ending with the volume of 100, and its last 4
        // bytes stay zero.
        ByteBuffer b = ByteBuffer.allocate(20 + 32 * count).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(16, count);
        for (int i = 0; i < count; i++) {
            b.position(20 + 32 * i);
            b.putInt(firstDate + i).putInt(1000).putInt(1010).putInt(990).putInt(1000).putInt(10000).putInt(100);
        }
        return b.array();
    }

    @Test
    public void threeMinuteBarsAddUpOnceWhenOlderBarsComeBefore() {
        // The period is set through a throwaway packet because it applies to packets built
        // afterwards, and the finally block puts the day period back for other tests.
        new QuoteKlinePacket().setReqPeriod(QuoteKlinePacket.PERIOD_TYPE_MINUTE3);
        try {
            // Minutes 7 to 12 are shown first and minutes 1 to 6 are added before them, so the
            // merge must handle older data arriving after newer data.
            QuoteKlinePacket shown = new QuoteKlinePacket(minuteBars(7, 6), QuoteKlinePacket.FUNCTION_ID, false);
            assertEquals(true, shown.addDataBefore(new QuoteKlinePacket(minuteBars(1, 6), QuoteKlinePacket.FUNCTION_ID, false)));
            // 12 one-minute bars give four whole 3-minute bars of 300 each
            assertEquals(4, shown.getDataSize());
            for (int i = 0; i < 4; i++) {
                shown.setIndex(i);
                assertEquals(300, shown.getTotalDealAmount());
            }
        } finally {
            new QuoteKlinePacket().setReqPeriod(QuoteKlinePacket.PERIOD_TYPE_DAY);
        }
    }

    @Test
    public void threeMinuteChartShowsTheCurrentPartialBar() {
        new QuoteKlinePacket().setReqPeriod(QuoteKlinePacket.PERIOD_TYPE_MINUTE3);
        try {
            QuoteKlinePacket shown = new QuoteKlinePacket(minuteBars(1, 7), QuoteKlinePacket.FUNCTION_ID, false);
            // bars 1-3 and 4-6, then the current bar of minute 7 alone
            assertEquals(3, shown.getDataSize());
            shown.setIndex(2);
            assertEquals(100, shown.getTotalDealAmount());
        } finally {
            new QuoteKlinePacket().setReqPeriod(QuoteKlinePacket.PERIOD_TYPE_DAY);
        }
    }

    @Test
    public void secondExRightsCallKeepsTheThreeMinuteBars() {
        new QuoteKlinePacket().setReqPeriod(QuoteKlinePacket.PERIOD_TYPE_MINUTE3);
        try {
            QuoteKlinePacket shown = new QuoteKlinePacket(minuteBars(1, 6), QuoteKlinePacket.FUNCTION_ID, false);
            // ex-rights answer: one entry for the same code, with no events
            byte[] answer = new byte[16 + 5 + 12];
            answer[16] = 1;
            QuoteSimpleXR xr = new QuoteSimpleXR(answer);
            shown.fowardRestoreXR(xr);
            // The second call must not merge the already-merged bars again, so six minutes still
            // give two three-minute bars.
            shown.fowardRestoreXR(xr);
            assertEquals(2, shown.getDataSize());
        } finally {
            new QuoteKlinePacket().setReqPeriod(QuoteKlinePacket.PERIOD_TYPE_DAY);
        }
    }

    @Test
    public void rsiKeepsThePeriodsItWasCalculatedWith() {
        Kline_RSI rsi = new Kline_RSI(bars(1000, 1010, 1000));
        // The parameters are changed after the instance is built, and the expected value shows the
        // instance still uses the periods it was built with.
        Kline_RSI.setParam(new int[] { 12, 6, 24 });
        try {
            // 6-day averages: gain 50/36, loss 110/36
            assertEquals(100f * 50 / 110, rsi.getRSI(6, 2), 0.01f);
        } finally {
            // Restores the parameter order the other RSI tests were written against.
            Kline_RSI.setParam(new int[] { 6, 12, 24 });
        }
    }
}
