/*
 * Maps page-jump content types to short string keys and matches raw strings against those keys.
 */
package com.obrito.lib.core.constant;

import android.text.TextUtils;

/**
 * 页面跳转内容类型
 */

public enum ContentType {

    REGISTER_ACCOUNT("kh"),
    ONLINE_BUSINESS("zt"),
    MALL("malls"),
    DEFAULT("default");

    private String key;

    public String getKey() {
        return key;
    }

    ContentType(String key) {
        this.key = key;
    }

    /**
     * An overload, not an override of Object.equals; TextUtils.equals returns false for a null
     * argument because no key is null.
     */
    public boolean equals(String key) {
        return TextUtils.equals(key, getKey());
    }

}
