/*
 * Base class for HTTP messages; it keeps headers in a HeaderGroup created at construction.
 * Subclasses must use the byte constructor, because the no-argument one is private.
 */
package com.megvii.meglive_sdk.volley.message;

import com.megvii.meglive_sdk.volley.http.Header;
import com.megvii.meglive_sdk.volley.http.HeaderContainer;
import com.megvii.meglive_sdk.volley.http.params.HttpParams;

public abstract class HttpMessage implements HeaderContainer {
    protected HeaderGroup headers;
    @Deprecated
    protected HttpParams params;

    @Deprecated
    private HttpMessage() {
        this.headers = new HeaderGroup();
        this.params = null;
    }

    protected HttpMessage(byte b) {
        this();
    }

    @Override
    public final Header[] getAllHeaders() {
        HeaderGroup group = this.headers;
        // Copies the group's headers into a new array, so changing that array leaves the stored
        // headers untouched.
        return group.headers.toArray(new Header[group.headers.size()]);
    }

    public final void addHeader(Header header) {
        this.headers.headers.add(header);
    }
}
