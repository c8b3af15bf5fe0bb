/*
 * An HTTP response built from a status line. Its headers are held by HttpMessage, and callers set
 * the public entity field directly. getStatusLine returns the stored line and builds a new one
 * from the stored version, code and reason only when none is stored. toString joins the status
 * line, the headers and the entity.
 */
package com.megvii.meglive_sdk.volley.message;

import com.megvii.meglive_sdk.volley.http.HttpEntity;
import com.megvii.meglive_sdk.volley.http.HttpResponse;
import com.megvii.meglive_sdk.volley.http.HttpVersion;
import com.megvii.meglive_sdk.volley.http.ProtocolVersion;
import com.megvii.meglive_sdk.volley.http.ReasonPhraseCatalog;
import com.megvii.meglive_sdk.volley.http.StatusLine;
import com.megvii.meglive_sdk.volley.http.util.Args;

import java.util.Locale;

public final class BasicHttpResponse extends HttpMessage implements HttpResponse {
    public HttpEntity entity;
    private StatusLine statusLine;
    private ProtocolVersion version;
    private int code;
    private String reasonPhrase;
    private final ReasonPhraseCatalog reasonCatalog;
    private Locale locale;

    public BasicHttpResponse(StatusLine statusLine) {
        // The byte argument only selects HttpMessage's protected constructor, which sets up an
        // empty header group.
        super((byte) 0);
        this.statusLine = Args.notNull(statusLine, "Status line");
        this.version = statusLine.getProtocolVersion();
        this.code = statusLine.getStatusCode();
        this.reasonPhrase = statusLine.getReasonPhrase();
        this.reasonCatalog = null;
        this.locale = null;
    }

    @Override
    public final StatusLine getStatusLine() {
        String str = null;
        if (this.statusLine == null) {
            // The fallback uses HTTP/1.1 when no version is stored. The reason comes from the
            // stored phrase first, then from the catalog, and otherwise stays null.
            ProtocolVersion version = this.version != null ? this.version : HttpVersion.HTTP_1_1;
            int code = this.code;
            if (this.reasonPhrase != null) {
                str = this.reasonPhrase;
            } else if (this.reasonCatalog != null) {
                ReasonPhraseCatalog catalog = this.reasonCatalog;
                if (this.locale == null) {
                    Locale.getDefault();
                }
                str = catalog.getReason();
            }
            // The built line is cached, so later calls return the same object.
            this.statusLine = new BasicStatusLine(version, code, str);
        }
        return this.statusLine;
    }

    @Override
    public final HttpEntity getEntity() {
        return this.entity;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getStatusLine());
        sb.append(' ');
        sb.append(this.headers);
        // When there is no entity, both it and its separating space are left out.
        if (this.entity != null) {
            sb.append(' ');
            sb.append(this.entity);
        }
        return sb.toString();
    }
}
