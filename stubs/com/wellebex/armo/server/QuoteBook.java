/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): the quote data it serves.
 */
package com.wellebex.armo.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's market of the day: its indexes and the stocks of the securities table, each with
 * the day's 240 trading minutes it builds from open, high, low and last, and a history of day bars
 * it builds backward from the previous close. Week, month and minute bars are folded from these.
 * Prices in thousandths, as the quote protocol carries them.
 */
final class QuoteBook {

    /** Minutes of a trading day (9:30-11:30, 13:00-15:00). */
    static final int MINUTES = 240;
    /** Day bars held before today. */
    static final int HISTORY_DAYS = 320;

    /** One code's quote of the day. */
    static final class Quote {
        final String code;
        final int codeType;
        final String name;
        final boolean index;
        int prevClose, open, high, low, last;
        long volume;
        /** Amount in yuan. */
        double amount;
        /** Price and cumulative volume at the end of each minute so far. */
        int[] minutePrice = new int[0];
        long[] minuteVolume = new long[0];

        Quote(String code, int codeType, String name, boolean index) {
            this.code = code;
            this.codeType = codeType;
            this.name = name;
            this.index = index;
        }

        /** The minute of the day the last deal fell in (0-based). */
        int minute() {
            return minutePrice.length - 1;
        }
    }

    private final Map<String, Quote> indexes = new ConcurrentHashMap<String, Quote>();
    private final Map<String, Quote> stocks = new ConcurrentHashMap<String, Quote>();

    static String key(int codeType, String code) {
        return (codeType & 0xffff) + "-" + code;
    }

    /** An index with its day so far; amount in yuan. */
    void putIndex(String code, int codeType, String name, int prevClose, int open, int high, int low, int last,
            long volume, double amount) {
        Quote q = new Quote(code, codeType, name, true);
        q.prevClose = prevClose;
        q.open = open;
        q.high = high;
        q.low = low;
        q.last = last;
        q.volume = volume;
        q.amount = amount;
        buildMinutes(q);
        indexes.put(key(codeType, code), q);
    }

    /** The quote of a code, or null; a stock follows the securities table's last price. */
    Quote get(int codeType, String code) {
        Quote q = indexes.get(key(codeType, code));
        if (q != null) {
            return q;
        }
        for (Securities.Security s : Securities.all()) {
            if (s.codeType == (codeType & 0xffff) && s.code.equals(code)) {
                return stock(s);
            }
        }
        return null;
    }

    /** Every code held, indexes first. */
    List<Quote> all() {
        List<Quote> list = new ArrayList<Quote>(indexes.values());
        for (Securities.Security s : Securities.all()) {
            list.add(stock(s));
        }
        return list;
    }

    /**
     * The blocks (板块): code, quote code type (0xa501 地域, 0xa502 概念, 0xa504 行业, as the app's
     * block markets), name, then the stock codes it holds.
     */
    private static final String[][] BLOCKS = { { "BK0475", "a504", "银行", "600000", "601398", "000001" },
            { "BK0451", "a504", "房地产", "000002" }, { "BK0145", "a501", "上海板块", "600000", "601398" },
            { "BK0141", "a501", "深圳板块", "000001", "000002" }, { "BK0596", "a502", "融资融券", "600000", "000001", "000002" } };

    /**
     * The blocks holding the stock, each as the quote of its index: 1000 at its stocks' previous
     * closes, moved as their prices summed.
     */
    List<Quote> blocksOf(Quote stock) {
        List<Quote> list = new ArrayList<Quote>();
        for (String[] b : BLOCKS) {
            if (stock.index || !Arrays.asList(b).subList(3, b.length).contains(stock.code)) {
                continue;
            }
            double prev = 0, last = 0;
            for (int i = 3; i < b.length; i++) {
                Quote m = stock(Securities.get(null, b[i]));
                prev += m.prevClose;
                last += m.last;
            }
            Quote q = new Quote(b[0], Integer.parseInt(b[1], 16), b[2], true);
            q.prevClose = 1000000;
            q.last = (int) Math.round(1000000 * last / prev);
            list.add(q);
        }
        return list;
    }

    /** The stock's quote: open a quarter of the way from the previous close to the last price. */
    private synchronized Quote stock(Securities.Security s) {
        String k = key(s.codeType, s.code);
        int last = (int) Math.round(s.last * 1000);
        Quote q = stocks.get(k);
        if (q != null && q.last == last) {
            return q;
        }
        if (q == null) {
            q = new Quote(s.code, s.codeType, s.name, false);
            q.prevClose = (int) Math.round(s.prevClose * 1000);
            q.open = q.prevClose + (last - q.prevClose) / 4;
            int swing = q.prevClose * 6 / 1000;
            q.high = Math.max(q.open, last) + swing;
            q.low = Math.min(q.open, last) - swing;
            q.volume = 8000000L + (Math.abs(s.code.hashCode()) % 40) * 250000L;
            q.last = last;
            q.amount = q.volume * (q.open + last) / 2000.0;
            buildMinutes(q);
            stocks.put(k, q);
        } else {
            deal(q, last, 0);
        }
        return q;
    }

    /**
     * A deal at price for volume shares: the last price, high, low, volume and amount move and the
     * day's last minute takes them.
     */
    synchronized void deal(Quote q, int price, long volume) {
        q.last = price;
        q.high = Math.max(q.high, price);
        q.low = Math.min(q.low, price);
        q.volume += volume;
        q.amount += volume * price / 1000.0;
        int m = q.minute();
        q.minutePrice[m] = price;
        q.minuteVolume[m] = q.volume;
    }

    /**
     * The day's minutes: a path from the open through the high (first hour) and the low (after
     * noon) to the last price, with a small swing that keeps inside high and low; volume spread
     * over the minutes, heavier at the open and the close.
     */
    private static void buildMinutes(Quote q) {
        int[] p = new int[MINUTES];
        long[] v = new long[MINUTES];
        int[] at = { 0, 55, 150, MINUTES - 1 };
        int[] px = { q.open, q.high, q.low, q.last };
        int seed = Math.abs(q.code.hashCode());
        double range = Math.max(1, q.high - q.low);
        double weights = 0;
        double[] w = new double[MINUTES];
        for (int i = 0; i < MINUTES; i++) {
            int s = i <= at[1] ? 0 : i <= at[2] ? 1 : 2;
            double f = (double) (i - at[s]) / (at[s + 1] - at[s]);
            double base = px[s] + (px[s + 1] - px[s]) * f;
            double swing = range * 0.12 * Math.sin(i * 0.37 + seed % 7) * Math.sin(Math.PI * f);
            p[i] = (int) Math.round(Math.max(q.low, Math.min(q.high, base + swing)));
            w[i] = 1 + 0.8 * Math.cos(Math.PI * i / (MINUTES - 1)) * Math.cos(Math.PI * i / (MINUTES - 1))
                    + 0.3 * Math.abs(Math.sin(i * 0.53 + seed % 5));
            weights += w[i];
        }
        p[MINUTES - 1] = q.last;
        double sum = 0;
        for (int i = 0; i < MINUTES; i++) {
            sum += w[i];
            v[i] = i == MINUTES - 1 ? q.volume : (long) (q.volume * sum / weights);
        }
        q.minutePrice = p;
        q.minuteVolume = v;
    }

    /** One bar: date (yyyyMMdd, or for minute bars (yyyyMMdd - 19900000) * 10000 + hhmm). */
    static final class Bar {
        long date;
        int open, high, low, close;
        long volume;
        double amount;
    }

    /**
     * The quote's bars of a period (16 day, 128 week, 144 month, 192/48/64/80/96 minutes), oldest
     * first, today's last; null for a period not held.
     */
    List<Bar> bars(Quote q, int period) {
        switch (period) {
        case 16:
            return days(q);
        case 128:
        case 144:
            return fold(days(q), period);
        case 192:
            return minutes(q, 1);
        case 48:
            return minutes(q, 5);
        case 64:
            return minutes(q, 15);
        case 80:
            return minutes(q, 30);
        case 96:
            return minutes(q, 60);
        default:
            return null;
        }
    }

    /** Today (the latest weekday) as yyyyMMdd in the calendar c, moved back over a weekend. */
    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return c;
    }

    private static int ymd(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day bars: today's from the quote, and before it a walk back from the previous close, each
     * day's move drawn from the code (so the same code always has the same history).
     */
    private static List<Bar> days(Quote q) {
        Bar[] bars = new Bar[HISTORY_DAYS + 1];
        Calendar c = today();
        Bar t = new Bar();
        t.date = ymd(c);
        t.open = q.open;
        t.high = q.high;
        t.low = q.low;
        t.close = q.last;
        t.volume = q.volume;
        t.amount = q.amount;
        bars[HISTORY_DAYS] = t;
        long seed = q.code.hashCode();
        double close = q.prevClose;
        for (int i = HISTORY_DAYS - 1; i >= 0; i--) {
            do {
                c.add(Calendar.DAY_OF_MONTH, -1);
            } while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            double r = ((seed >>> 33) % 4001 - 2000) / 100000.0; // -2% .. +2%
            double open = close / (1 + r);
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            double wick = ((seed >>> 33) % 1000) / 100000.0; // up to 1%
            Bar b = new Bar();
            b.date = ymd(c);
            b.close = (int) Math.round(close);
            b.open = (int) Math.round(open);
            b.high = (int) Math.round(Math.max(open, close) * (1 + wick));
            b.low = (int) Math.round(Math.min(open, close) * (1 - wick));
            b.volume = (long) (q.volume * (0.7 + ((seed >>> 40) % 600) / 1000.0));
            b.amount = b.volume * (b.open + b.close) / 2000.0;
            bars[i] = b;
            close = open * (1 + ((seed >>> 20) % 601 - 300) / 100000.0); // the gap to the day before
        }
        List<Bar> list = new ArrayList<Bar>(bars.length);
        for (Bar b : bars) {
            list.add(b);
        }
        return list;
    }

    /**
     * The quote of q on a day of its day bars (yyyyMMdd), with that day's minutes built as today's
     * are from its open, high, low and close; null for a day not held.
     */
    Quote day(Quote q, long date) {
        List<Bar> d = days(q);
        for (int i = 1; i < d.size(); i++) {
            Bar b = d.get(i);
            if (b.date == date) {
                Quote h = new Quote(q.code, q.codeType, q.name, q.index);
                h.prevClose = d.get(i - 1).close;
                h.open = b.open;
                h.high = b.high;
                h.low = b.low;
                h.last = b.close;
                h.volume = b.volume;
                h.amount = b.amount;
                buildMinutes(h);
                return h;
            }
        }
        return null;
    }

    /** Week (128) or month (144) bars folded from day bars; each dated by its last day. */
    private static List<Bar> fold(List<Bar> days, int period) {
        List<Bar> out = new ArrayList<Bar>();
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        long group = -1;
        Bar cur = null;
        for (Bar d : days) {
            int y = (int) (d.date / 10000), m = (int) (d.date / 100 % 100), day = (int) (d.date % 100);
            c.set(y, m - 1, day);
            long g = period == 144 ? d.date / 100
                    : c.get(Calendar.YEAR) * 100L + c.get(Calendar.WEEK_OF_YEAR) + (c.get(Calendar.MONTH) == 11
                            && c.get(Calendar.WEEK_OF_YEAR) == 1 ? 100 : 0);
            if (cur == null || g != group) {
                cur = new Bar();
                cur.open = d.open;
                cur.high = d.high;
                cur.low = d.low;
                out.add(cur);
                group = g;
            }
            cur.date = d.date;
            cur.close = d.close;
            cur.high = Math.max(cur.high, d.high);
            cur.low = Math.min(cur.low, d.low);
            cur.volume += d.volume;
            cur.amount += d.amount;
        }
        return out;
    }

    /** Today's bars of n minutes, each dated by the clock time it ends at. */
    private static List<Bar> minutes(Quote q, int n) {
        List<Bar> out = new ArrayList<Bar>();
        long day = (ymd(today()) - 19900000L) * 10000L;
        int prev = q.open;
        for (int i = 0; i < q.minutePrice.length; i += n) {
            Bar b = new Bar();
            b.open = prev;
            b.high = prev;
            b.low = prev;
            int end = Math.min(i + n, q.minutePrice.length) - 1;
            for (int k = i; k <= end; k++) {
                b.high = Math.max(b.high, q.minutePrice[k]);
                b.low = Math.min(b.low, q.minutePrice[k]);
            }
            b.close = q.minutePrice[end];
            b.volume = q.minuteVolume[end] - (i == 0 ? 0 : q.minuteVolume[i - 1]);
            b.amount = b.volume * (b.open + b.close) / 2000.0;
            int clock = end < 120 ? 570 + end + 1 : 780 + end - 119;
            b.date = day + clock / 60 * 100 + clock % 60;
            prev = b.close;
            out.add(b);
        }
        return out;
    }
}
