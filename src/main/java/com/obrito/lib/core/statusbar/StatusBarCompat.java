/*
 * Sets the status bar colour and translucency, and does nothing where the running platform version
 * lacks the needed window API.
 */
package com.obrito.lib.core.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and translucency across platform versions.
 */
public class StatusBarCompat {

    private static final IStatusBar IMPL = new IStatusBar() {
        @Override
        public void setStatusBarColor(Window window, int color) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flag would override the colour, and drawing the bar background
                // is required for setStatusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }
    };

    public static void setStatusBarColor(Window window, int color) {
        IMPL.setStatusBarColor(window, color);
    }

    /**
     * Lets content draw under a transparent status bar, or restores the normal bar.
     */
    public static void setTranslucent(Window window, boolean translucent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        View decor = window.getDecorView();
        if (translucent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21, content is laid out under the bar and the bar colour is set to 0,
                // which is fully transparent; API 19 and 20 use the translucent flag instead.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                IMPL.setStatusBarColor(window, 0);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            // Clears both the layout flags and the translucent flag; the bar colour set earlier is
            // left as it is.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
