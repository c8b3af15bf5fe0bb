/*
 * Listener contract for a page refresh and for typed messages tagged with a web-view id.
 */
package com.solneria.core;

import android.support.annotation.Keep;

import java.util.Map;

@Keep
public interface JHWebCallBack {
    void refresh();

    void thirdCallBack(int webViewId, String type, String message, Map<String, Object> param);
}
