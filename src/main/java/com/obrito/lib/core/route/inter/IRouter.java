package com.obrito.lib.core.route.inter;

import com.obrito.lib.core.route.Module;

/**
 * A module loaded by the route bus. onEvent returning false stops delivery to later routers.
 */
public interface IRouter {
    void onInit();

    boolean onEvent(IRouteEvent event);

    Module getModule();
}
