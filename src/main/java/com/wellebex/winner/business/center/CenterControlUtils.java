package com.wellebex.winner.business.center;

import android.content.Context;

/**
 * Older name of the centre-control jump; it opens the target the same way CenterControlNavigator
 * does.
 */
public class CenterControlUtils {

    public static void forward(CenterControlData data, Context context) {
        CenterControlNavigator.navigate(data, context);
    }
}
