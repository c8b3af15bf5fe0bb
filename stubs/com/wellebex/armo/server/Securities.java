/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): the securities it knows.
 */
package com.wellebex.armo.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's securities table, read by its quote answers and its counter alike. Each desk may
 * add the products of its own screens with {@link #put}.
 */
public final class Securities {

    /** One security; prices in yuan. */
    public static final class Security {
        public final String code;
        public final String name;
        /** The counter's market: "1" Shanghai, "2" Shenzhen, and so on. */
        public final String exchangeType;
        /** The counter's security type ("0" shares, ...). */
        public final String stockType;
        /** The quote protocol's market and type (0x1101 Shanghai A shares, ...). */
        public final int codeType;
        public final double prevClose;
        /** The latest price; an order that meets it is dealt at once. */
        public volatile double last;
        /** The initials of the name in pinyin ("PFYH"), by which the counter also looks a code up; may be empty. */
        public final String py;

        public Security(String code, String name, String exchangeType, String stockType, int codeType,
                double prevClose, double last) {
            this(code, name, exchangeType, stockType, codeType, prevClose, last, "");
        }

        public Security(String code, String name, String exchangeType, String stockType, int codeType,
                double prevClose, double last, String py) {
            this.code = code;
            this.name = name;
            this.exchangeType = exchangeType;
            this.stockType = stockType;
            this.codeType = codeType;
            this.prevClose = prevClose;
            this.last = last;
            this.py = py;
        }
    }

    private static final Map<String, Security> TABLE = new ConcurrentHashMap<String, Security>();

    static {
        put(new Security("600000", "浦发银行", "1", "0", 0x1101, 10.20, 10.35, "PFYH"));
        put(new Security("601398", "工商银行", "1", "0", 0x1101, 6.52, 6.48, "GSYH"));
        put(new Security("000001", "平安银行", "2", "0", 0x1201, 11.80, 11.92, "PAYH"));
        put(new Security("000002", "万科A", "2", "0", 0x1201, 7.35, 7.21, "WKA"));
        put(new Security("150018", "银华稳进*", "2", "L", 0x1204, 1.020, 1.025, "YHWJ"));
    }

    private Securities() {
    }

    public static void put(Security s) {
        TABLE.put(s.exchangeType + "-" + s.code, s);
    }

    /** The security of that code in that market ("1", "2", ...), or in any market when it is empty. */
    public static Security get(String exchangeType, String code) {
        if (code == null) {
            return null;
        }
        if (exchangeType != null && exchangeType.length() > 0) {
            return TABLE.get(exchangeType + "-" + code);
        }
        for (Security s : TABLE.values()) {
            if (s.code.equals(code)) {
                return s;
            }
        }
        return null;
    }

    public static List<Security> all() {
        return new ArrayList<Security>(TABLE.values());
    }
}
