package com.megvii.meglive_sdk.volley.message;

import com.megvii.meglive_sdk.volley.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Headers of one message in the order they were added.
 */
public class HeaderGroup {
    final List<Header> headers = new ArrayList<>();

    @Override
    public String toString() {
        return headers.toString();
    }
}
