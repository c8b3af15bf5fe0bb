/*
 * Checks that the web screen's JavaScript bridge, registered on its WebView under the name
 * "action", turns a forward request with pageID "setting" into a start of the settings screen. The
 * bridge is fetched through Robolectric's WebView shadow and its forward method is called by
 * reflection, as page script would call it.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.wellebex.common.config.TestConfigs;
import com.wellebex.hs_person.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class UserInfoWebViewActivityTest {

    @Test
    public void pageForwardRequestOpensTheNamedNativeScreen() throws Exception {
        TestConfigs.installRuntimeConfig(RuntimeEnvironment.getApplication());
        UserInfoWebViewActivity activity = Robolectric.buildActivity(UserInfoWebViewActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.wv_general);
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("action");
        Method forward = bridge.getClass().getMethod("forward", String.class);
        // Lets the reflective call go through even when the bridge's class is not public.
        forward.setAccessible(true);
        forward.invoke(bridge, "{\"type\":\"1\",\"pageID\":\"setting\"}");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingSystemActivity.class.getName(), started.getComponent().getClassName());
    }
}
