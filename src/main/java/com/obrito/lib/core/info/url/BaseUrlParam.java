/*
 * Collects URL parameters added by hand, keeping them in insertion order, and adds nothing to the
 * user agent.
 */
package com.obrito.lib.core.info.url;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters put one by one on a URLParamManager.
 */
public class BaseUrlParam implements IURLParam {

    private final Map<String, String> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public void remove(String key) {
        map.remove(key);
    }

    @Override
    public Map<String, String> withUrlParamMap() {
        // Returns the live map, so later put or remove calls show up in it.
        return map;
    }

    @Override
    public String withUseAgent() {
        return "";
    }
}
