package com.wellebex.winner.business.webview;

import static org.junit.Assert.assertEquals;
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
        assertEquals("http://127.0.0.1:9/news.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("egos") instanceof HtmlObject);
        assertTrue(web.getJavascriptInterface("winner") instanceof JsNormFunction);
    }
}
