/*
 * Drives user-centre screens under Robolectric: the web bridge that opens native screens and the
 * settings list it leads to, the SMS register page's loading dialog, and the quote refresh
 * setting's fallback. Before each test the runtime config is installed and a service list is
 * parsed whose user-centre address is a local port, so any request a screen makes gets no server
 * answer.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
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
import java.util.ArrayList;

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

    /**
     * The page's "action" bridge opens a native screen by pageID; the call must be visible to JS.
     * The settings screen it opens shows its rows by their words; each row opens its screen.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void userInfoWebBridgeOpensTheNamedScreen() throws Exception {
        // The url extra gives the activity a page to load; only the page's bridge matters to the
        // assertions, not what the page holds.
        Intent in = new Intent().putExtra("url", "file:///android_asset/none.html");
        UserInfoWebActivity activity = Robolectric.buildActivity(UserInfoWebActivity.class, in).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.wv_general);
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("action");
        Method callback = bridge.getClass().getMethod("htmlJsCallback", String.class, String.class);
        // Without @JavascriptInterface the WebView would not expose the method to page script, so
        // the annotation is checked before the call.
        assertNotNull(callback.getAnnotation(JavascriptInterface.class));
        // The arguments "1" and the JSON with type 1 and pageID setting go straight to
        // htmlJsCallback; the expected result is a start of SettingSystemActivity.
        callback.invoke(bridge, "1", "{\"type\":\"1\",\"pageID\":\"setting\"}");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingSystemActivity.class.getName(), started.getComponent().getClassName());

        // Full configuration init comes before the settings screen is built from the very intent
        // the bridge started.
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        SettingSystemActivity settings = Robolectric.buildActivity(SettingSystemActivity.class, started).setup().get();
        View decor = settings.getWindow().getDecorView();
        // 1080x1920 px is the qualifier's 360dp by 640dp at xxhdpi's density of 3; measuring and
        // laying out first gives the rows real sizes and visibility for the checks below.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        com.wellebex.winner.application.StartPath.save(picture, "h28-settings.png");
        // Each pair is a row's visible words and the activity its tap must start.
        Object[][] rows = {{"关于", AboutActivity.class}, {"K线设置", KLineSettingActivity.class},
                {"流量查询", QueryFlowActivity.class}, {"行情刷新频率", QuoteUpdateTimeSettingActivity.class},
                {"主站地址", AddressSelectActivity.class}};
        for (Object[] row : rows) {
            ArrayList<View> found = new ArrayList<View>();
            // The text search matches views whose text contains the word, and exactly one match is
            // required, so a missing or repeated label fails with the label as message.
            decor.findViewsWithText(found, (String) row[0], View.FIND_VIEWS_WITH_TEXT);
            assertEquals((String) row[0], 1, found.size());
            View shown = found.get(0);
            // The matched text view may not take clicks itself; the walk climbs to the nearest
            // ancestor with a click listener, the row a user actually taps.
            while (!shown.hasOnClickListeners()) {
                shown = (View) shown.getParent();
            }
            // The tap target must be showing and at least 48dp tall; at density 3 that is
            // Math.round(48 × 3) = 144 px.
            assertTrue((String) row[0], shown.isShown() && shown.getHeight() >= Math.round(48 * shown.getResources().getDisplayMetrics().density));
            shown.performClick();
            // getNextStartedActivity takes the intent off the queue, so each row's click is
            // checked against its own start only.
            Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
        }
    }

    /** Activating from the SMS register page shows the loading dialog while the request runs. */
    @Test
    public void registerActivationShowsTheLoadingDialog() {
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        // The SMS registration mode is set before the page is built, so the activation click runs
        // the SMS path.
        HsConfiguration.getInstance().getParamConfig().setConfig("reg_support", PhoneNumLoginActivity.REG_SUPPORT_SMS);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        PhoneNumLoginActivity activity = Robolectric.buildActivity(PhoneNumLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.register_phone)).setText("13800000000");
        activity.findViewById(R.id.activation).performClick();
        // Runs work queued on the main looper, so a dialog shown through a post is up before the
        // checks.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both are required: a LoadingDialogFragment tagged "loading" in the platform fragment
        // manager and a ProgressDialog that is showing.
        assertTrue(activity.getFragmentManager().findFragmentByTag("loading") instanceof LoadingDialogFragment);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A stored interval that is no option falls back to 15 s, marked and stored as seconds. */
    @Test
    public void quoteRefreshFallsBackToFifteenSeconds() {
        ParamConfig config = TestConfigs.installParamConfig(RuntimeEnvironment.getApplication());
        // 7 matches none of the offered intervals; after the build, the fifteen-second row carries
        // a right-hand drawable (index 2 of the compound drawables) as its mark, and the stored
        // int reads back as 15000.
        config.setConfig("refresh_time", "7");
        QuoteUpdateTimeSettingActivity activity = Robolectric.buildActivity(QuoteUpdateTimeSettingActivity.class).setup().get();
        assertNotNull(((TextView) activity.findViewById(R.id.fifteen_second)).getCompoundDrawables()[2]);
        assertEquals(15000, config.getConfigInt("refresh_time"));
    }
}
