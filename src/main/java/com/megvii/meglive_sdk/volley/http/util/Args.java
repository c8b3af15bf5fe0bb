/*
 * Argument checks that return the checked value, so a call can guard and assign in one expression.
 */
package com.megvii.meglive_sdk.volley.http.util;

/**
 * Argument checks.
 */
public final class Args {
    private Args() {
    }

    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            // The message starts with the caller's name, e.g. "Version may not be null".
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }
}
