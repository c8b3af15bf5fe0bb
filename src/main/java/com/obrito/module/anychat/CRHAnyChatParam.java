package com.obrito.module.anychat;

import com.obrito.lib.core.info.url.IURLParam;

import java.util.HashMap;
import java.util.Map;

/**
 * URL parameters of the two-way video module: the video screen version in use.
 */
public class CRHAnyChatParam implements IURLParam {

    @Override
    public Map<String, String> withUrlParamMap() {
        Map<String, String> map = new HashMap<>();
        map.put("videoUIVersion", String.valueOf(CRHAnyChatService.DEFAULT_UI_VERSION));
        return map;
    }

    @Override
    public String withUseAgent() {
        return "";
    }
}
