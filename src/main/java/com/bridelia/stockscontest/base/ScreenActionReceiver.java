/*
 * Tracks whether the app counts as active from screen broadcasts: screen off marks it inactive,
 * while screen on or unlock restores it only if the app is in the foreground.
 */
package com.bridelia.stockscontest.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听锁屏/解锁，用于判断 app 是否进入后台
 */
public class ScreenActionReceiver extends BroadcastReceiver {
    private boolean isRegistered = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MyApplication app = MyApplication.getInstance();
        // Ignores broadcasts that arrive before the application instance exists or that carry no
        // action.
        if (app == null || action == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            app.setIsActive(false);
        } else if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
            app.setIsActive(app.isAppOnForeground());
        }
    }

    public void registerScreenActionReceiver(Context context) {
        // The flag makes register and unregister idempotent; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (!isRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(this, filter);
            isRegistered = true;
        }
    }

    public void unRegisterScreenActionReceiver(Context context) {
        if (isRegistered) {
            context.unregisterReceiver(this);
            isRegistered = false;
        }
    }
}
