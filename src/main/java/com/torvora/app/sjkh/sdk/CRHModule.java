package com.torvora.app.sjkh.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.route.RouteBus;

/**
 * Start-up of the account-opening pages: binds the library to the application, loads its
 * modules, and keeps the page address used when a launch names none.
 */
public class CRHModule {
    private static final CRHModule INSTANCE = new CRHModule();
    private String indexUrl = "";
    private boolean initialized;

    public static CRHModule getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty indexUrl keeps the address set before.
     */
    public void init(Application app, String indexUrl) {
        CRHAppCore.setApplication(app);
        RouteBus.route().init();
        if (!TextUtils.isEmpty(indexUrl)) {
            this.indexUrl = indexUrl;
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl == null ? "" : indexUrl;
    }
}
