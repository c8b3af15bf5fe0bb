package com.megvii.meglive_sdk.volley.http;

/**
 * Something that holds HTTP headers.
 */
public interface HeaderContainer {
    Header[] getAllHeaders();
}
