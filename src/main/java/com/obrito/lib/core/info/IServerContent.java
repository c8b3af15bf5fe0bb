package com.obrito.lib.core.info;

/**
 * Server settings a web page runs against.
 */
public interface IServerContent {
    String getDomain();

    String getBaseUrl();

    String getCookie();

    String getUploadUrl();

    String getMessage();
}
