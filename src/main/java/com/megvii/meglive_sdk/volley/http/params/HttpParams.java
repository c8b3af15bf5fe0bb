package com.megvii.meglive_sdk.volley.http.params;

/**
 * Named parameters of an HTTP message.
 */
public interface HttpParams {
    Object getParameter(String name);

    HttpParams setParameter(String name, Object value);
}
