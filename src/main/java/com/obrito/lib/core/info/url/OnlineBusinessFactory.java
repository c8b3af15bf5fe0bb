/*
 * Factory for the online-business content type; it reuses the common constructor but reports URL
 * parameters from its own map.
 */
package com.obrito.lib.core.info.url;

import android.content.Context;

import com.obrito.lib.core.sdk.CRHParams;

import java.util.HashMap;
import java.util.Map;

public class OnlineBusinessFactory extends CommonFactory {


    /**
     * Hides the superclass map and is never filled here, so the ext and channel entries the super
     * constructor stored are not returned by withUrlParamMap.
     */
    private Map<String, String> map = new HashMap<>();


    public OnlineBusinessFactory(Context context, CRHParams lzParams) {
        super(context, lzParams);
    }

    @Override
    public IURLParam withParam() {
        return this;
    }

    @Override
    public Map<String, String> withUrlParamMap() {
        return map;
    }

    @Override
    public String withUseAgent() {
        return "";
    }
}
