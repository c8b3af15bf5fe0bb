package com.megvii.meglive_sdk.volley.http;

/**
 * First line of an HTTP response.
 */
public interface StatusLine {
    ProtocolVersion getProtocolVersion();

    int getStatusCode();

    String getReasonPhrase();
}
