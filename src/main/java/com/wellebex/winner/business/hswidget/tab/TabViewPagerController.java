package com.wellebex.winner.business.hswidget.tab;

import android.os.Bundle;

/**
 * Implemented by the screen hosting a pager of TabPages; a page asks it to switch to the tab of
 * the given activity id, handing the bundle on to that tab.
 */
public interface TabViewPagerController {
    void onTabChange(String activityId, Bundle bundle);
}
