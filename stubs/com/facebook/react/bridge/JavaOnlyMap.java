// Stand-in for the React Native bridge (com.facebook.react): React Native cannot run here; plain Java holding only what the app modules call.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Values sit in a HashMap; unlike React Native's JavaOnlyMap, this stub holds no nested maps or
 * arrays and compares by identity, not by entries.
 */
public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    public String getString(String name) {
        return (String) values.get(name);
    }

    public int getInt(String name) {
        return ((Number) values.get(name)).intValue();
    }

    public double getDouble(String name) {
        return ((Number) values.get(name)).doubleValue();
    }

    public boolean getBoolean(String name) {
        return (Boolean) values.get(name);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putNull(String key) {
        values.put(key, null);
    }

    public Map<String, Object> toHashMap() {
        return new HashMap<String, Object>(values);
    }
}
