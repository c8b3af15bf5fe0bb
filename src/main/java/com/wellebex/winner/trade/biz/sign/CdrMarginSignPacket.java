/*
 * Marks margin-session CDR sign requests; its implicit constructor takes the 112 path.
 */
package com.wellebex.winner.trade.biz.sign;

public final class CdrMarginSignPacket extends CdrSignPacket {
}
