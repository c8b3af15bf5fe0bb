package com.wellebex.winner.trade.inter;

/**
 * Marks a trade page opened from the trade main menu.
 */
public interface TradeMainInterface {
}
