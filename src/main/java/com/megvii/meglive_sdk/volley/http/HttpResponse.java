package com.megvii.meglive_sdk.volley.http;

/**
 * An HTTP response: its status line and its entity.
 */
public interface HttpResponse extends HeaderContainer {
    StatusLine getStatusLine();

    HttpEntity getEntity();
}
