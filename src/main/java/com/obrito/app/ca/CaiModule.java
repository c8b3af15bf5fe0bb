/*
 * Router module for the cancel-account feature. On init it registers the JS API and the URL
 * parameter provider. On a route event it stores the event's data as the cancel-account URL and
 * opens either the standard or the CF unregister screen.
 */
package com.obrito.app.ca;

import android.content.Context;
import android.content.Intent;

import com.obrito.app.ca.activity.CFUnRegisterActivity;
import com.obrito.app.ca.activity.UnRegisterActivity;
import com.obrito.lib.core.info.url.URLParamManager;
import com.obrito.lib.core.jsbridge.JsBridgeManager;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteType;
import com.obrito.lib.core.route.inter.IRouteEvent;
import com.obrito.lib.core.route.inter.IRouter;

public class CaiModule implements IRouter {
    @Override
    public void onInit() {
        JsBridgeManager.getInstance().registerJsApi(new CAJsApi());
        URLParamManager.getInstance().registerURLParam(new CaParam());
    }

    @Override
    public boolean onEvent(IRouteEvent event) {
        // getData() is cast to String for both handled route types, so a non-String payload throws
        // ClassCastException. Other route types fall through untouched.
        if (event.getType() == RouteType.OPEN_CANCEL_ACCOUNT) {
            Context context = event.getContext();
            CommonConstant.CANCEL_ACCOUNT_IP = (String) event.getData();
            Intent intent = new Intent(context, UnRegisterActivity.class);
            context.startActivity(intent);
        } else if (event.getType() == RouteType.OPEN_CF_CANCEL_ACCOUNT) {
            Context context = event.getContext();
            CommonConstant.CANCEL_ACCOUNT_IP = (String) event.getData();
            Intent intent = new Intent(context, CFUnRegisterActivity.class);
            context.startActivity(intent);
        }
        // Returns false for every event, including the two it handles.
        return false;
    }

    @Override
    public Module getModule() {
        return Module.CaModule;
    }


}
