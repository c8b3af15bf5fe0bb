/*
 * Tracks how many activities are started to detect when the app enters the foreground and leaves
 * it. The step from zero to one shows the wake popup, unless the packet startup phase is active.
 * Returning to zero cancels toasts and runs the background prefetch. The count is mirrored into
 * the runtime config after each change.
 */
package com.wellebex.winner.business.center.dialog.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutPacket;

/**
 * 切换前后台
 */
public class HsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private int foregroundCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The popup check runs before the increment, so only the first started activity can
        // trigger it.
        if (0 == foregroundCount && !CenterControlPopupAboutPacket.isStartupPhase) {
            CenterControlPopupAboutHelper.showAwakePopup(activity);
        }
        foregroundCount++;
        HsConfiguration.getInstance().getRuntimeConfig().setForegroundCount(foregroundCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundCount--;
        HsConfiguration.getInstance().getRuntimeConfig().setForegroundCount(foregroundCount);
        if (foregroundCount <= 0) {
            // Clamps a negative count back to zero so that a later start is still treated as a
            // return to the foreground.
            foregroundCount = 0;
            ToastTool.cancelToast();
            CenterControlPopupAboutHelper.runInBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
