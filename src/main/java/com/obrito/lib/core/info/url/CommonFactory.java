/*
 * Supplies the default URL parameters from CRHParams. Non-empty ext and channel values become
 * query entries, and the factory serves as its own URL parameter source with no user-agent
 * fragment.
 */
package com.obrito.lib.core.info.url;

import android.content.Context;
import android.text.TextUtils;

import com.obrito.lib.core.sdk.CRHParams;

import java.util.HashMap;
import java.util.Map;

public class CommonFactory implements IParamFactory, IURLParam {
    /**
     * Filled once in the constructor and handed back as is, so callers that edit it change what
     * gets appended to URLs.
     */
    public Map<String, String> map = new HashMap<>();

    public CommonFactory(Context context, CRHParams params) {
        if (!TextUtils.isEmpty(params.getExt())) {
            map.put("ext", params.getExt());
        }

        if (!TextUtils.isEmpty(params.getChannel())) {
            map.put("channel", params.getChannel());
        }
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
