/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): money and holdings.
 */
package com.wellebex.armo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each account's available cash and positions, and the cash movements besides deals (bank transfers), shared by the stand-in's desks. */
public final class Ledger {

    /** One holding; cost in yuan per share. */
    public static final class Position {
        public final Securities.Security security;
        public long amount;
        /** What may be sold today (bought shares are not, T+1). */
        public long enableAmount;
        public double cost;

        Position(Securities.Security security) {
            this.security = security;
        }
    }

    private static final double OPENING_CASH = 1000000.00;
    private final Map<String, Double> cash = new LinkedHashMap<String, Double>();
    private final Map<String, Map<String, Position>> positions = new LinkedHashMap<String, Map<String, Position>>();
    /** Each account's booked cash movements besides its deals, as the fund flow (412) lists them. */
    private final Map<String, List<Map<String, String>>> booked = new LinkedHashMap<String, List<Map<String, String>>>();

    public synchronized double cash(String account) {
        Double c = cash.get(account);
        return c == null ? OPENING_CASH : c;
    }

    /** Adds delta (negative to take) to the account's cash; false, and nothing changed, if it would go below zero. */
    public synchronized boolean addCash(String account, double delta) {
        double now = cash(account) + delta;
        if (now < -0.005) {
            return false;
        }
        cash.put(account, now);
        return true;
    }

    /** The account's positions by exchange type and code ("1-600000"), in the order bought. */
    public synchronized Map<String, Position> positions(String account) {
        Map<String, Position> p = positions.get(account);
        if (p == null) {
            p = new LinkedHashMap<String, Position>();
            positions.put(account, p);
        }
        return p;
    }

    /** The account's position in s, made empty when it holds none. */
    public synchronized Position position(String account, Securities.Security s) {
        Map<String, Position> p = positions(account);
        Position pos = p.get(s.exchangeType + "-" + s.code);
        if (pos == null) {
            pos = new Position(s);
            p.put(s.exchangeType + "-" + s.code, pos);
        }
        return pos;
    }

    /** Books a cash movement of the account besides a deal (a bank transfer: date, business_name, clear_balance, ...). */
    public synchronized void book(String account, Map<String, String> movement) {
        if (!booked.containsKey(account)) {
            booked.put(account, new ArrayList<Map<String, String>>());
        }
        booked.get(account).add(movement);
    }

    /** The account's booked cash movements besides its deals, in the order booked. */
    public synchronized List<Map<String, String>> booked(String account) {
        List<Map<String, String>> b = booked.get(account);
        return b == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(b);
    }
}
