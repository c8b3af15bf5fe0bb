/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): SMS codes per phone for registration and login.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** The stand-in's desk for SMS codes per phone for registration and login. */
final class SmsDesk implements Desk {
    private final QuoteTradeServer server;

    SmsDesk(QuoteTradeServer server) {
        this.server = server;
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        return NOT_HERE;
    }
}
