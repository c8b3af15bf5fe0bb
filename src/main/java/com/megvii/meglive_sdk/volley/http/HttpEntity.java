package com.megvii.meglive_sdk.volley.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Body of an HTTP message.
 */
public interface HttpEntity {
    long getContentLength();

    InputStream getContent() throws IOException;
}
