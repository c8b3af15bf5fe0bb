package com.wellebex.winner.application.hsactivity.quote.main.view;

/**
 * Told when a quote view has taken in new data, so its host can show it.
 */
public interface QuoteDataUpdateListener {
    void update();
}
