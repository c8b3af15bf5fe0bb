/*
 * Supplies a fixed URL parameter map and an empty user-agent string to the URL parameter registry.
 */
package com.obrito.app.ca;

import com.obrito.lib.core.info.url.IURLParam;

import java.util.HashMap;
import java.util.Map;

public class CaParam implements IURLParam {

    private static Map<String, String> map = new HashMap<>();

    static {
        map.put("crhClientVersion", "v2019041018");
    }

    @Override
    public Map<String, String> withUrlParamMap() {
        // Returns the shared static map itself, so every caller gets the same instance.
        return map;
    }

    @Override
    public String withUseAgent() {
        return "";
    }
}
