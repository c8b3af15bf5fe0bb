package com.torvora.app.sjkh;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.business.utils.CRHHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** The account-opening page as the app opens it, and the calls its script makes through the prompt bridge. */
final class OpenAccountPage {
    private OpenAccountPage() {
    }

    /** Opens account as the app calls it (CRHHelper.forwardOpenAccount); returns the page screen. */
    static MainActivity open() {
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CRHHelper.getInstance().forwardOpenAccount(from);
        return Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** A call the page's script makes (prompt with method, types, args); fails unless answered 200. */
    static String calls(MainActivity page, String json) {
        WebChromeClient chrome = Shadows.shadowOf(page.getWebView()).getWebChromeClient();
        final String[] reply = new String[1];
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ReflectionHelpers.ClassParameter.from(JsPromptResult.ResultReceiver.class, new JsPromptResult.ResultReceiver() {
                    public void onJsResultComplete(android.webkit.JsResult r) {
                        reply[0] = ((JsPromptResult) r).getStringResult();
                    }
                }));
        chrome.onJsPrompt(page.getWebView(), page.getWebView().getUrl(), json, "", result);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reply[0], reply[0].startsWith("{\"code\":200"));
        return reply[0];
    }

    static String lastLoaded(MainActivity page) {
        return Shadows.shadowOf(page.getWebView()).getLastLoadedUrl();
    }
}
