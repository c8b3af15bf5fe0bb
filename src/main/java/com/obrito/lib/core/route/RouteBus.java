/*
 * Holds one router per loadable module and dispatches events to them. init has RouteRegistry build
 * each listed module's router in list order, then calls onInit on each. post then hands an event
 * to every router whose module matches, or to all of them for PUBLIC_EVENT, in that same order.
 */
package com.obrito.lib.core.route;

import android.content.Context;

import com.obrito.lib.core.route.inter.IRouteEvent;
import com.obrito.lib.core.route.inter.IRouter;
import com.obrito.lib.core.uti.CoreLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件总线，可分发所有事件，各模块通过反射加载
 */

public class RouteBus {

    private static RouteBus instance = new RouteBus();
    private List<IRouter> mIRouters = new ArrayList<>();

    private RouteBus() {
    }

    /**
     * 启动路由，遍历所有Component初始化
     */
    public void init() {
        // Only a non-empty list blocks a rerun; if no router could be loaded, a later init tries
        // again.
        if (mIRouters.size() > 0) {
            CoreLogUtil.e("Router Already initialized");
            return;
        }
        // Every router is created before any onInit runs, so onInit can already see the full list.
        initRouter();
        postInit();
    }

    private void postInit() {
        for (IRouter iRouter : mIRouters) {
            iRouter.onInit();
        }
    }

    private void initRouter() {
        for (Module module : RouteRegistry.modules) {
            IRouter iRouter = RouteRegistry.initRouter(module.getClassName());
            // A null means the class is absent or failed to instantiate; skipping it lets the bus
            // run with only some modules present.
            if (iRouter == null) {
                RouteLogUtil.e("can't find module :" + module.getModule());
                continue;
            }
            RouteLogUtil.d("register module ;" + module.getModule());
            mIRouters.add(iRouter);
        }
    }

    public void post(Module module, RouteType type, Object data) {
        post(new RouteEvent(module, type, data));
    }

    public void post(Context context, Module module, RouteType type, Object data) {
        post(new RouteEvent(context, module, type, data));
    }

    public void post(Context context, Module module, RouteType type, Object data, RouteCallBack routeCallBack) {
        post(new RouteEvent(context, module, type, data, routeCallBack));
    }

    public List<IRouter> getIRouters() {
        return mIRouters;
    }

    public void post(IRouteEvent event) {
        for (IRouter iRouter : mIRouters) {
            boolean isMatchModule = event.getModule() == Module.PUBLIC_EVENT || iRouter.getModule() == event.getModule();
            if (isMatchModule) {
                // Returning false stops delivery. For example, with routers OCR then SVideo and a
                // PUBLIC_EVENT, false from OCR means SVideo never sees the event.
                if (!iRouter.onEvent(event)) {
                    break;
                }
            }
        }
    }

    public static RouteBus route() {
        return instance;
    }

}
