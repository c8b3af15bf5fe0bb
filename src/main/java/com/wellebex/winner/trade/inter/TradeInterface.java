package com.wellebex.winner.trade.inter;

/**
 * Marks a trade list screen whose rows are bound from a query result.
 */
public interface TradeInterface {
}
