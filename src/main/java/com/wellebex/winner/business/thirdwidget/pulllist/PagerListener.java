package com.wellebex.winner.business.thirdwidget.pulllist;

/**
 * Told when a pull list is pulled past its top (up: the previous page) or its bottom (down: the
 * next page).
 */
public interface PagerListener {
    void up();

    void down();
}
