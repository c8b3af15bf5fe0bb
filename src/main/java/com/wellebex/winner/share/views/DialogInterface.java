package com.wellebex.winner.share.views;

/**
 * Lifecycle of the share dialog: about to show, content set up, about to dismiss.
 */
public interface DialogInterface {
    void startShow();

    void prepared();

    void startDismiss();
}
