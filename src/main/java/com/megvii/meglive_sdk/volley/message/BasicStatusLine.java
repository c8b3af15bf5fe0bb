/*
 * Immutable status line that checks its parts once at construction: a version is required and the
 * code must not be negative. toString joins the parts with spaces.
 */
package com.megvii.meglive_sdk.volley.message;

import com.megvii.meglive_sdk.volley.http.ProtocolVersion;
import com.megvii.meglive_sdk.volley.http.StatusLine;
import com.megvii.meglive_sdk.volley.http.util.Args;

/**
 * Status line built from its three parts, printed as "HTTP/1.1 200 OK".
 */
public class BasicStatusLine implements StatusLine {
    private final ProtocolVersion protoVersion;
    private final int statusCode;
    private final String reasonPhrase;

    public BasicStatusLine(ProtocolVersion version, int statusCode, String reasonPhrase) {
        this.protoVersion = Args.notNull(version, "Version");
        // Zero passes and there is no upper bound, so 0 and 999 are both accepted; only values
        // below zero throw.
        if (statusCode < 0) {
            throw new IllegalArgumentException("Status code may not be negative");
        }
        this.statusCode = statusCode;
        // The reason phrase may be null or empty and is stored as given.
        this.reasonPhrase = reasonPhrase;
    }

    @Override
    public ProtocolVersion getProtocolVersion() {
        return protoVersion;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getReasonPhrase() {
        return reasonPhrase;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(protoVersion).append(' ').append(statusCode);
        // A null phrase is left out along with its space, giving "HTTP/1.1 404" rather than
        // "HTTP/1.1 404 null"; an empty phrase still adds a trailing space.
        if (reasonPhrase != null) {
            sb.append(' ').append(reasonPhrase);
        }
        return sb.toString();
    }
}
