/*
 * Puts configuration objects into the HsConfiguration singleton so tests can use them without the
 * app's network start-up. installParamConfig loads a ParamConfig and assigns it to the singleton's
 * paramConfig field directly. installRuntimeConfig calls it first, then builds a RuntimeConfig on
 * those parameters and sets the runtimeConfig, serviceConfig and dataMan fields through
 * reflection. Whatever is installed stays on the singleton until something overwrites it.
 */
package com.wellebex.common.config;

import android.content.Context;

/** Test helper: gives HsConfiguration a loaded parameter table without the network start-up. */
public final class TestConfigs {
    /**
     * Only the static helpers are used, so no instances are made.
     */
    private TestConfigs() {
    }

    /**
     * The table is initialised before it is installed, so nothing reads an empty config. The
     * config is returned so callers can change values on the very object HsConfiguration holds.
     */
    public static ParamConfig installParamConfig(Context context) {
        ParamConfig config = new ParamConfig(context);
        config.init();
        HsConfiguration.getInstance().paramConfig = config;
        return config;
    }

    /** Parameter table plus the user's runtime settings. */
    public static RuntimeConfig installRuntimeConfig(Context context) throws Exception {
        ParamConfig params = installParamConfig(context);
        // The RuntimeConfig is built on the parameter table just installed, which is why
        // installParamConfig has to run first.
        RuntimeConfig runtime = new RuntimeConfig(context, params);
        runtime.initConfig();
        // These names must match HsConfiguration's declared fields. If a field is renamed,
        // getDeclaredField throws NoSuchFieldException, and that reaches the caller through throws
        // Exception.
        java.lang.reflect.Field f = HsConfiguration.class.getDeclaredField("runtimeConfig");
        f.setAccessible(true);
        f.set(HsConfiguration.getInstance(), runtime);
        java.lang.reflect.Field service = HsConfiguration.class.getDeclaredField("serviceConfig");
        service.setAccessible(true);
        service.set(HsConfiguration.getInstance(), new ServiceConfig(context));
        WinnerDataManager dataMan = new WinnerDataManager(context);
        // The data manager is loaded before it is installed, so readers find its data in place.
        dataMan.load();
        java.lang.reflect.Field data = HsConfiguration.class.getDeclaredField("dataMan");
        data.setAccessible(true);
        data.set(HsConfiguration.getInstance(), dataMan);
        return runtime;
    }
}
