/*
 * Stores and reads app settings through one SharedPreferences instance, obtained from
 * SettingProperties on first use and then cached in a static field. Typed getter and setter pairs
 * wrap the preference calls for keys the caller chooses. A fixed set of keys holds screen metrics
 * copied from a DisplayMetrics. Every write is applied asynchronously with apply().
 */
package com.obrito.lib.core.uti;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;

public class SettingUtil {
    /**
     * Filled by the first getSp() call and reused after that; the methods below read it through
     * getSp() rather than directly.
     */
    private static SharedPreferences sharePre = null;
    private static SharedPreferences.Editor settingEditor = null;

    private static SharedPreferences getSp() {
        if (sharePre == null) {
            sharePre = SettingProperties.getInstance();
        }
        return sharePre;
    }

    private static SharedPreferences.Editor getEditor() {
        if (settingEditor == null) {
            settingEditor = getSp().edit();
        }
        return settingEditor;
    }

    /**
     * Keys under which setDisplaySetting stores screen metrics. Each is saved as a float,
     * including the integer pixel sizes.
     */
    public static final String DISPLAY_FONT_SCALE = "DISPLAY_FONT_SCALE";
    public static final String DISPLAY_DENSITY = "DISPLAY_DENSITY";
    public static final String DISPLAY_WIDTH = "DISPLAY_WIDTH";
    public static final String DISPLAY_HEIGHT = "DISPLAY_HEIGHT";
    public static void setDisplaySetting(DisplayMetrics dm){
        // Each value goes through its own editor and apply(), so the four writes are queued
        // separately rather than committed together. widthPixels and heightPixels are widened from
        // int to float, e.g. 1080 is stored as 1080.0.
        getSp().edit().putFloat(DISPLAY_FONT_SCALE,dm.scaledDensity).apply();
        getSp().edit().putFloat(DISPLAY_WIDTH,dm.widthPixels).apply();
        getSp().edit().putFloat(DISPLAY_HEIGHT,dm.heightPixels).apply();
        getSp().edit().putFloat(DISPLAY_DENSITY,dm.density).apply();
    }

    public static float getFontScale(){
        // Defaults to -1 rather than 0, so a caller can tell that no font scale has been saved;
        // the other display getters return 0 when unset.
        return getSp().getFloat(DISPLAY_FONT_SCALE, -1f);
    }
    public static float getDensity(){
        return getSp().getFloat(DISPLAY_DENSITY, 0);
    }
    public static float getScreenWidth() {
        return getSp().getFloat(DISPLAY_WIDTH, 0f);
    }

    public static float getScreenHeight() {
        return getSp().getFloat(DISPLAY_HEIGHT, 0f);
    }

    /**
     * Reads return defaultValue when the key is absent, and writes replace any existing value.
     * Reading a key with a getter of a different type than it was written with throws
     * ClassCastException.
     */
    public static boolean getSpAsBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    public static void setSpAsBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static int getSpAsInt(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    public static void setSpAsInt(String key, int value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static long getSpAsLong(String key, long defaultValue) {
        return getSp().getLong(key, defaultValue);
    }

    public static void setSpAsLong(String key, long value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putLong(key, value);
        editor.apply();
    }



    public static String getSpAsString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }
    public static float getSpAsFloat(String key, float defaultValue) {
        return getSp().getFloat(key, defaultValue);
    }

    public static void setSpAsString(String key, String value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putString(key, value);
        editor.apply();
    }
    public static void setSpAsFloat(String key, float value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void removeByKey(String key) {
        SharedPreferences sp = getSp();
        // Removal happens only when the cached preferences object is a SettingProperties that
        // reports the key as present; otherwise the method returns without touching storage.
        if (!(sp instanceof SettingProperties) || !((SettingProperties) sp).containsKey(key)) {
            return;
        }
        sp.edit().remove(key).apply();
    }

}
