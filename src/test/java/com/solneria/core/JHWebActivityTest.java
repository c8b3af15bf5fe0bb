/*
 * Covers the JH web screens. The React module's openLiCai call should launch JHWebActivity at the
 * configured wealth address, and a page "finish" message through the JS interface should close it.
 * JHWebFragment should load the URL it is given. JHWebView should pass page JSON to callbacks
 * registered with JHWebInterfaceManager, and JHWebViewManager should turn login data into cookies
 * for its base URL. NATIVE graphics mode makes Robolectric really draw views, which the snapshot
 * of the decor view uses.
 */
package com.solneria.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bridelia.event.trade.OpenTradeStockModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.solneria.util.webview.JHJavaScriptInterface;
import com.wellebex.common.config.HsConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class JHWebActivityTest {

    /** The wealth page (the React module's openLiCai) opens the address the app's start set; the page can close it. */
    @Test
    public void wealthPageOpensItsAddressAndPageCanCloseIt() throws Exception {
        // Loads HsConfiguration so the wealth address is available when openLiCai builds its
        // intent.
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The React context's current activity is host, so the module starts the screen from host,
        // whose shadow records the intent.
        ReactApplicationContext react = new ReactApplicationContext(host);
        react.setCurrentActivity(host);
        // Both arguments are null, so the expected address comes from configuration, not from
        // them.
        new OpenTradeStockModule(react).openLiCai(null, null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();

        JHWebActivity activity = Robolectric.buildActivity(JHWebActivity.class, intent).setup().get();
        JHWebView webView = (JHWebView) activity.findViewById(R.id.web_jh);
        assertEquals("http://127.0.0.1:8080/wealth/index.html", Shadows.shadowOf(webView).getLastLoadedUrl());
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "wealth-page");

        // Looks up the bridge under the name it was registered with and calls sendApp directly, as
        // the page would.
        JHJavaScriptInterface bridge = (JHJavaScriptInterface) Shadows.shadowOf(webView).getJavascriptInterface(JHWebView.JS_INTERFACE_NAME);
        bridge.sendApp("{\"type\":\"finish\"}");
        // The finish request is handled on the main looper, so the looper is idled before
        // checking.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentLoadsGivenPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JHWebFragment fragment = JHWebFragment.getInstance("http://127.0.0.1:8080/page", new HashMap<String, Object>());
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        JHWebView webView = (JHWebView) fragment.getView().findViewById(R.id.web_jh);
        assertEquals("http://127.0.0.1:8080/page", Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageMessagesReachWebCallbacksAndLoginCookies() {
        // The base URL is saved so it can be put back, because the manager is a singleton shared
        // with other tests.
        String home = JHWebViewManager.getInstance().getBaseUrl();
        JHWebViewManager.getInstance().setBaseUrl("http://127.0.0.1:8080/jh");
        // The "name" entry is expected to show up later as a "name=" cookie.
        JHWebViewManager.getInstance().login(java.util.Collections.<String, Object>singletonMap("name", "张三"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JHWebView webView = new JHWebView(host);
        final StringBuilder seen = new StringBuilder();
        JHWebCallBack callBack = new JHWebCallBack() {
            @Override
            public void refresh() {
                seen.append("refresh;");
            }

            @Override
            public void thirdCallBack(int webViewId, String type, String message, java.util.Map<String, Object> param) {
                seen.append(type).append(':').append(message).append(':').append(param.get("k")).append(';');
            }
        };
        JHWebInterfaceManager.getInstance().addJHWebCallBack(callBack);
        // The finally block removes the callback even if a dispatch throws, so the shared manager
        // does not keep it.
        try {
            // "pay" reaches thirdCallBack as "pay:m:v;". "refresh" goes to refresh() instead. Text
            // that is not JSON must add nothing, as the expected trace shows.
            webView.dispatchJsMessage("{\"type\":\"pay\",\"message\":\"m\",\"param\":{\"k\":\"v\"}}");
            webView.dispatchJsMessage("{\"type\":\"refresh\"}");
            webView.dispatchJsMessage("not json");
        } finally {
            JHWebInterfaceManager.getInstance().removeJHWebCallBack(callBack);
        }
        assertEquals("pay:m:v;refresh;", seen.toString());

        JHWebViewManager.getInstance().generateCookies(host, null);
        // The cookies for the base URL must now include the logged-in name.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie("http://127.0.0.1:8080/jh").contains("name="));
        JHWebViewManager.getInstance().logout();
        JHWebViewManager.getInstance().setBaseUrl(home);
    }
}
