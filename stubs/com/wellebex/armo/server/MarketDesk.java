/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): funds, ETF, LOF, fixed invest, STAR board, block trade, options, HK connect and NEEQ.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** The stand-in's desk for funds, ETF, LOF, fixed invest, STAR board, block trade, options, HK connect and NEEQ. */
final class MarketDesk implements Desk {
    private final QuoteTradeServer server;

    MarketDesk(QuoteTradeServer server) {
        this.server = server;
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        return NOT_HERE;
    }
}
