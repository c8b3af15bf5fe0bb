/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): margin, IPO, national debt, repurchase, refinance, vote and cash products.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** The stand-in's desk for margin, IPO, national debt, repurchase, refinance, vote and cash products. */
final class CreditDesk implements Desk {
    private final QuoteTradeServer server;

    CreditDesk(QuoteTradeServer server) {
        this.server = server;
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        return NOT_HERE;
    }
}
