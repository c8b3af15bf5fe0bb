/*
 * Builds WebViewGeneralActivity under Robolectric and inspects its WebView through the shadow: the
 * URL last loaded and the objects registered as "egos" and "winner". One test changes two
 * ParamConfig entries for the run and restores them in finally, since that configuration is
 * reached through a shared instance. Another gives DownloadProgressListener a zero-length update
 * and checks that the activity's progress bar stays at 0.
 */
package com.wellebex.winner.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The general web screen loads the page it was given and hands the page its two JS bridges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class WebViewGeneralActivityTest {

    @Before
    public void setUp() {
        // Initialised only when no trade config exists yet, so configuration already set up
        // earlier in the same process is reused, not reset.
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void loadsTheUrlWithItsBridges() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewGeneralActivity.class)
                .putExtra("url", "http://127.0.0.1:9/news.html");
        WebViewGeneralActivity activity =
                Robolectric.buildActivity(WebViewGeneralActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_general));
        // The extra's URL is loaded unchanged, with nothing appended.
        assertEquals("http://127.0.0.1:9/news.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("egos") instanceof HtmlObject);
        assertTrue(web.getJavascriptInterface("winner") instanceof JsNormFunction);
    }

    /** Opened without a url, where the advertisement config names pages (starts with 0), the screen opens blank. */
    @Test
    public void opensWithoutAUrl() {
        com.wellebex.common.config.ParamConfig params = HsConfiguration.getInstance().getParamConfig();
        String appType = params.getConfig("app_type");
        String advertisement = params.getConfig("advertisement");
        // The old values are read first, so finally can put them back for later tests even when
        // the assertion fails.
        params.setConfig("app_type", com.wellebex.common.config.ParamConfig.APP_TYPE_HTZQ);
        params.setConfig("advertisement", "0,pic|1|http://127.0.0.1:9/ad.html|活动");
        try {
            WebViewGeneralActivity activity = Robolectric.buildActivity(WebViewGeneralActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebViewGeneralActivity.class)).setup().get();
            // Null means loadUrl was never called on this WebView.
            assertNull(shadowOf((WebView) activity.findViewById(R.id.wv_general)).getLastLoadedUrl());
        } finally {
            params.setConfig("app_type", appType);
            params.setConfig("advertisement", advertisement);
        }
    }

    /** A download whose body is empty (length 0) leaves the bar where it is. */
    @Test
    public void anEmptyDownloadLeavesTheBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewGeneralActivity.class)
                .putExtra("url", "http://127.0.0.1:9/news.html");
        WebViewGeneralActivity activity =
                Robolectric.buildActivity(WebViewGeneralActivity.class, intent).setup().get();
        // Both counts are zero, so a percentage taken from them would divide by zero; the bar must
        // stay at 0.
        new DownloadProgressListener(activity).update(0, 0, true);
        assertEquals(0, activity.progressBar.getProgress());
    }
}
