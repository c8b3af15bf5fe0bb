package com.wellebex.winner.business.hswidget.ScrollMenu;

import android.widget.RadioGroup;

/**
 * Told which tab of a scroll menu bar was checked; checkedId is the tab's index.
 */
public interface ScrollMenuOnCheckedListenner {
    void onCheckedChanged(RadioGroup group, int checkedId);
}
