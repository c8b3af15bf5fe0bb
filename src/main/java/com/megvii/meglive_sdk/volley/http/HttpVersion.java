/*
 * Fixes the protocol name to "HTTP", so instances differ only in their numbers; HTTP_1_1 is the
 * fallback a response uses when it holds no version.
 */
package com.megvii.meglive_sdk.volley.http;

/**
 * HTTP protocol versions.
 */
public final class HttpVersion extends ProtocolVersion {
    public static final String HTTP = "HTTP";
    public static final HttpVersion HTTP_1_0 = new HttpVersion(1, 0);
    public static final HttpVersion HTTP_1_1 = new HttpVersion(1, 1);

    public HttpVersion(int major, int minor) {
        super(HTTP, major, minor);
    }
}
