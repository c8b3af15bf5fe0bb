/*
 * Application that installs MultiDex when the base context is attached. On create it makes an
 * empty singleton map and registers the app with the WeChat SDK through WXAPIFactory.
 * getRefWatcher reads the refWatcher field of whatever application the given context belongs to.
 */
package com.wellebex.winner.business.base;

import com.bridelia.stockscontest.base.MyApplication;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc 基类application
 */
public class BaseApplication extends MyApplication {

    private RefWatcher refWatcher;

    private Map<Class,Object> singletons;

    @Override
    public void onCreate() {
        super.onCreate();
        singletons = new HashMap<>();
        // LeakCanary
        setupLeakCanary();
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false).registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }

    private void setupLeakCanary() {
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast requires the running Application to be a BaseApplication.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * Keyed by runtime class, so adding a second instance of the same class replaces the first;
     * null is ignored.
     */
    public void addSingleton(Object instance) {
        if (null != instance) {
            singletons.put(instance.getClass(), instance);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
