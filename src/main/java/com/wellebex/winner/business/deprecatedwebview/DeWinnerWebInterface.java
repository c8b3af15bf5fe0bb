package com.wellebex.winner.business.deprecatedwebview;

/**
 * Presenter a deprecated winner web view calls back once its page has finished loading.
 */
public interface DeWinnerWebInterface {
    void stockPriceInteract();
}
