package com.obrito.lib.core.route;

/**
 * Result of a routed event, given back by the module that handled it.
 */
public interface RouteCallBack {
    void onCallBack(Object result);
}
