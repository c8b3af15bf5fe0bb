package com.obrito.lib.core.statusbar;

import android.view.Window;

/**
 * color is a packed ARGB int, such as Color.RED.
 */
interface IStatusBar {


    /**
     * @param window
     * @param color  eg:Color.RED
     */
    void setStatusBarColor(Window window, int color);

}
