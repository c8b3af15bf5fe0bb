/*
 * Carries one routed request: target module, action type, payload, and an optional Context and
 * callback. All of these are fixed at construction and read by routers through IRouteEvent.
 */
package com.obrito.lib.core.route;

import android.content.Context;

import com.obrito.lib.core.route.inter.IRouteEvent;

public class RouteEvent implements IRouteEvent {

    /**
     * Compared by reference in RouteBus.post; PUBLIC_EVENT addresses every router.
     */
    private Module module;

    private RouteType type;

    private Object data;

    private Context context;

    private RouteCallBack mRouteCallBack;

    public RouteEvent(Context context, Module module, RouteType type, Object data, RouteCallBack routeCallBack) {
        this.context = context;
        this.module = module;
        this.data = data;
        this.type = type;
        mRouteCallBack = routeCallBack;
    }

    /**
     * Leaves the callback null, so receivers must check getRouteCallBack before using it.
     */
    public RouteEvent(Context context, Module module, RouteType type, Object data) {
        this.context = context;
        this.module = module;
        this.data = data;
        this.type = type;
    }


    /**
     * Leaves both Context and callback null.
     */
    public RouteEvent(Module module, RouteType type, Object data) {
        this.module = module;
        this.data = data;
        this.type = type;
    }

    @Override
    public Module getModule() {
        return module;
    }

    @Override
    public RouteType getType() {
        return type;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public RouteCallBack getRouteCallBack() {
        return mRouteCallBack;
    }

    @Override
    public String toString() {
        // Example: OCR, INIT_ENGINE and a null payload print as OCR:INIT_ENGINE---null.
        return getModule() + ":" + type + "---" + getData();
    }
}
