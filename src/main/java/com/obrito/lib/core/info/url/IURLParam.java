package com.obrito.lib.core.info.url;

import java.util.Map;

/**
 * Parameters a module adds to page URLs, and text it adds to the user agent.
 */
public interface IURLParam {
    Map<String, String> withUrlParamMap();

    String withUseAgent();
}
