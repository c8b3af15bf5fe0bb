package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.config.TestConfigs;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.login.register.PhoneNumLoginActivity;
import com.wellebex.winner.business.hswidget.LoadingDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class UserScreensTest {

    @Before
    public void setUp() throws Exception {
        TestConfigs.installRuntimeConfig(RuntimeEnvironment.getApplication());
        // The user centre server, as the service list names it: nothing listens there.
        HsConfiguration.getInstance().getServiceConfig().paraseServiceJson(new ByteArrayInputStream(
                "{\"urls\":[{\"name\":\"uc_server_url\",\"url_release\":\"http://127.0.0.1:1\"}]}".getBytes("UTF-8")));
    }

    /** The page's "action" bridge opens a native screen by pageID; the call must be visible to JS. */
    @Test
    public void userInfoWebBridgeOpensTheNamedScreen() throws Exception {
        Intent in = new Intent().putExtra("url", "file:///android_asset/none.html");
        UserInfoWebActivity activity = Robolectric.buildActivity(UserInfoWebActivity.class, in).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.wv_general);
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("action");
        Method callback = bridge.getClass().getMethod("htmlJsCallback", String.class, String.class);
        assertNotNull(callback.getAnnotation(JavascriptInterface.class));
        callback.invoke(bridge, "1", "{\"type\":\"1\",\"pageID\":\"setting\"}");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingSystemActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Activating from the SMS register page shows the loading dialog while the request runs. */
    @Test
    public void registerActivationShowsTheLoadingDialog() {
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        HsConfiguration.getInstance().getParamConfig().setConfig("reg_support", PhoneNumLoginActivity.REG_SUPPORT_SMS);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        PhoneNumLoginActivity activity = Robolectric.buildActivity(PhoneNumLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.register_phone)).setText("13800000000");
        activity.findViewById(R.id.activation).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentByTag("loading") instanceof LoadingDialogFragment);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A stored interval that is no option falls back to 15 s, marked and stored as seconds. */
    @Test
    public void quoteRefreshFallsBackToFifteenSeconds() {
        ParamConfig config = TestConfigs.installParamConfig(RuntimeEnvironment.getApplication());
        config.setConfig("refresh_time", "7");
        QuoteUpdateTimeSettingActivity activity = Robolectric.buildActivity(QuoteUpdateTimeSettingActivity.class).setup().get();
        assertNotNull(((TextView) activity.findViewById(R.id.fifteen_second)).getCompoundDrawables()[2]);
        assertEquals(15000, config.getConfigInt("refresh_time"));
    }
}
