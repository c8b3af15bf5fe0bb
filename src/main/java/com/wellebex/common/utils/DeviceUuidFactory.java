/*
 * Provides a per-install device identifier: a random UUID created once, saved in private shared
 * preferences and reused on later runs. getInstance creates the shared factory lazily and, on
 * every call, tries to load or create the UUID, which is kept in a static field.
 */
package com.wellebex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUuidFactory {
    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static UUID uuid;
    protected String macId;
    protected String deviceId;
    protected String androidId;

    private static DeviceUuidFactory instance;

    public static DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory();
        }
        instance.initUuid(context);
        return instance;
    }

    private void initUuid(Context context) {
        // Runs only until the UUID is set, and only when a context is given, because preferences
        // need one.
        if (uuid == null && context != null) {
            synchronized (DeviceUuidFactory.class) {
                final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                final String id = prefs.getString(PREFS_DEVICE_ID, null);

                if (id != null) {
                    uuid = UUID.fromString(id);
                } else {
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    uuid = UUID.randomUUID();
                    // commit writes synchronously, so the id is saved before the lock is released.
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                }
            }
        }
    }

    public String getDeviceUuid() {
        // Returns an empty string until getInstance has been called with a context.
        return uuid == null ? "" : uuid.toString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public UUID getAndroidId() {
        return uuid;
    }
}
