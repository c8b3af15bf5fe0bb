/*
 * Callbacks a hosting web activity exposes, so that it can be finished, rotated or reached
 * directly.
 */
package com.solneria.core;

import android.support.annotation.Keep;

import java.util.Map;

@Keep
public interface JHActivityCallBack {
    void finishActivity(String type, Map<String, Object> param);

    void changeOrientation(String type);

    JHWebActivity getActivityInstance();
}
