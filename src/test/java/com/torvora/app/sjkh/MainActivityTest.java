package com.torvora.app.sjkh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obrito.lib.core.jsbridge.JsCallJava;
import com.torvora.app.sjkh.sdk.CRHModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        MainActivity.setOnCRHBaseEventListener(null);
        CRHModule.getInstance().setIndexUrl("");
    }

    private MainActivity launch(int type) {
        CRHModule.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8080/zt/index.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("channel", "xgw");
        intent.putExtra(MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void openAccountLaunchLoadsConfiguredPageWithChannel() {
        MainActivity activity = launch(0);
        String url = Shadows.shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/zt/index.html?"));
        assertTrue(url, url.contains("channel=xgw"));
        assertTrue(activity.getLaunchParams().isShowCloseTip());
    }

    @Test
    public void pageSaveUserReachesHostListenerThroughBridge() {
        final String[] saved = new String[2];
        MainActivity.setOnCRHBaseEventListener(new MainActivity.OnCRHBaseEventListener() {
            @Override
            public void saveUser(String username, String password) {
                saved[0] = username;
                saved[1] = password;
            }
        });
        MainActivity activity = launch(1);

        String reply = new JsCallJava("jtoJHandle").call(activity.getWebView(),
                "{\"method\":\"saveUser\",\"types\":[\"string\",\"string\"],\"args\":[\"10001\",\"pwd\"]}");
        ShadowLooper.idleMainLooper();
        assertTrue(reply, reply.startsWith("{\"code\":200"));
        assertEquals("10001", saved[0]);
        assertEquals("pwd", saved[1]);

        String missing = new JsCallJava("jtoJHandle").call(activity.getWebView(),
                "{\"method\":\"noSuchMethod\",\"types\":[],\"args\":[]}");
        assertTrue(missing, missing.startsWith("{\"code\":500"));
    }

    @Test
    public void launchWithoutAnyAddressCloses() {
        CRHModule.getInstance().setIndexUrl("");
        Activity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(Shadows.shadowOf(((MainActivity) activity).getWebView()).getLastLoadedUrl());
    }
}
