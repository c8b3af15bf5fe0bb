package com.obrito.lib.core.uti;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen metrics stored once from an activity.
 */
public class DisplayUtil {

    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        SettingUtil.setDisplaySetting(dm);
    }

    public static int dip2px(float dp) {
        return (int) (dp * SettingUtil.getDensity() + 0.5f);
    }
}
