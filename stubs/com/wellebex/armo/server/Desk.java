/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): one area of its counter.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** One area of the stand-in's counter, answering the functions of its screens. */
interface Desk {
    /** What {@link #answer} returns for a function this desk does not serve. */
    String NOT_HERE = "\u0000not here";

    /**
     * Answers function fn of subsystem sub into reply. account is the logged-in fund account of the
     * request's session, or null when it carries none. Returns null when answered, an error text when
     * refused (reply then holds error_no and error_info), or NOT_HERE.
     */
    String answer(int sub, int fn, String account, TablePacket req, TablePacket reply);
}
