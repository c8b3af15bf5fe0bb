package com.wellebex.winner.business.utils;

import android.net.Uri;

/**
 * Reads query parameters of a URL.
 */
public class URLParse {

    /**
     * The decoded value of the named query parameter, or null when the URL has none.
     */
    public static String getParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
