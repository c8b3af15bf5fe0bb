/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): its day bars, read by the
 * stand-ins of the app's other servers (the HTTP stand-in's stock information).
 */
package com.wellebex.armo.server;

import java.util.ArrayList;
import java.util.List;

/** The day bars the quote stand-in serves for a stock of the securities table. */
public final class DayBars {

    /** One trading day: date yyyyMMdd, prices in yuan, volume in shares. */
    public static final class Day {
        public final int date;
        public final double open, high, low, close;
        public final long volume;

        Day(QuoteBook.Bar b) {
            date = (int) b.date;
            open = b.open / 1000.0;
            high = b.high / 1000.0;
            low = b.low / 1000.0;
            close = b.close / 1000.0;
            volume = b.volume;
        }
    }

    private DayBars() {
    }

    /** The day bars of the stock, oldest first, today last. */
    public static List<Day> of(Securities.Security s) {
        List<Day> out = new ArrayList<Day>();
        QuoteBook book = new QuoteBook();
        for (QuoteBook.Bar b : book.bars(book.get(s.codeType, s.code), 16)) {
            out.add(new Day(b));
        }
        return out;
    }
}
