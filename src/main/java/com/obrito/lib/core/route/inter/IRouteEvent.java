package com.obrito.lib.core.route.inter;

import android.content.Context;

import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteCallBack;
import com.obrito.lib.core.route.RouteType;

/**
 * An event sent over the route bus to one module, or to all for Module.PUBLIC_EVENT.
 */
public interface IRouteEvent {
    Module getModule();

    RouteType getType();

    Object getData();

    Context getContext();

    RouteCallBack getRouteCallBack();
}
