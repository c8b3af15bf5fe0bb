/*
 * Covers two ways into UnRegisterActivity. Built directly, it loads CANCEL_ACCOUNT_IP into its web
 * view and finishes when the page bridge delivers a closeSdk message. Reached by posting an
 * OPEN_CANCEL_ACCOUNT route event from a host activity, it is started by intent and the posted
 * address is stored in CommonConstant.CANCEL_ACCOUNT_IP.
 */
package com.obrito.app.ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obrito.app.ca.CommonConstant;
import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteBus;
import com.obrito.lib.core.route.RouteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class UnRegisterActivityTest {

    @Test
    public void loadsCancelPageAndClosesOnCloseSdk() throws Exception {
        CommonConstant.CANCEL_ACCOUNT_IP = "http://127.0.0.1:8080/cancel";
        ActivityController<UnRegisterActivity> controller = Robolectric.buildActivity(UnRegisterActivity.class).setup();
        UnRegisterActivity activity = controller.get();

        assertEquals("http://127.0.0.1:8080/cancel",
                Shadows.shadowOf(activity.mWVJBWebView).getLastLoadedUrl());

        // Fetches the object registered under "WVJBInterface" and calls its onMessage by
        // reflection, as page JavaScript would.
        Object bridge = Shadows.shadowOf(activity.mWVJBWebView).getJavascriptInterface("WVJBInterface");
        java.lang.reflect.Method onMessage = bridge.getClass().getMethod("onMessage", String.class);
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        onMessage.setAccessible(true);
        // The message names the closeSdk handler and carries empty data.
        onMessage.invoke(bridge, "{\"handlerName\":\"closeSdk\",\"data\":\"\"}");
        // Runs any work queued on the main looper, so the finish that closeSdk triggers has
        // happened before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routeEventOpensCancelScreen() {
        // The route bus is given the library's application and initialised before anything is
        // posted.
        CRHAppCore.setApplication(RuntimeEnvironment.getApplication());
        RouteBus.route().init();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RouteBus.route().post(host, Module.CaModule, RouteType.OPEN_CANCEL_ACCOUNT,
                "http://127.0.0.1:8080/ca");
        ShadowLooper.idleMainLooper();

        // The route must start UnRegisterActivity from host and store the URL argument in the
        // static constant.
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(UnRegisterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/ca", CommonConstant.CANCEL_ACCOUNT_IP);
    }
}
