/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): the ordinary counter: code lookup, orders, deals, holdings and funds.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** The stand-in's desk for the ordinary counter: code lookup, orders, deals, holdings and funds. */
final class TradeCounter implements Desk {
    private final QuoteTradeServer server;

    TradeCounter(QuoteTradeServer server) {
        this.server = server;
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        return NOT_HERE;
    }
}
