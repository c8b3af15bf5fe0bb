/*
 * Default lifecycle callbacks that record in the shared app model whether the app is in the
 * background and log each change; MyApplication installs this handler and calls it from
 * setIsActive.
 */
package com.bridelia.stockscontest.base;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.stockscontest.util.LogUtil;

/**
 * 默认的生命周期实现
 */
public class DefaultLifeCycleHandler implements IApplicationLifeCycleHandler {
    private static final String TAG = "DefaultLifeCycleHandler";

    @Override
    public void onBackground() {
        BrideliaAppSingleValueModel.instance().isApplicationInBackground = true;
        LogUtil.d(TAG, "进入后台...");
    }

    @Override
    public void onForeground() {
        LogUtil.d(TAG, "进入前台...");

        BrideliaAppSingleValueModel.instance().isApplicationInBackground = false;
    }
}
