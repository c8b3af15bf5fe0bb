/*
 * Fixes which modules the bus tries to load and builds their routers by reflection.
 */
package com.obrito.lib.core.route;

import com.obrito.lib.core.route.inter.IRouter;

import java.util.ArrayList;
import java.util.List;

class RouteRegistry {

    /**
     * List order sets the order in which routers are created, initialised and offered events.
     */
    static List<Module> modules = new ArrayList<>();

    static {
        modules.add(Module.OCR);
        modules.add(Module.SVideo);
        modules.add(Module.TKModule);
        modules.add(Module.CciModule);
        modules.add(Module.CaModule);
        modules.add(Module.AnyChat);
        modules.add(Module.YunMai);
        modules.add(Module.YunWu);
        modules.add(Module.Zxing);
        modules.add(Module.ZeGo);
        modules.add(Module.XUWU);
        modules.add(Module.Detect);
    }


    /**
     * Needs a public no-argument constructor; any exception, including a class of the wrong type,
     * is swallowed and yields null.
     */
    static IRouter initRouter(String className) {
        IRouter router = null;
        try {
            Class<?> name = Class.forName(className);
            router = (IRouter) name.newInstance();
        } catch (Exception e) {

        }
        return router;
    }

}
