package com.megvii.meglive_sdk.volley.http;

/**
 * Supplies a reason phrase when a response has none of its own.
 */
public interface ReasonPhraseCatalog {
    String getReason();
}
