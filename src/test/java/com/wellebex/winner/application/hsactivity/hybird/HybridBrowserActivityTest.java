/*
 * Robolectric tests of HybridBrowserActivity. Each test builds the activity from an intent
 * carrying activity_id "1-26" and a web_url, runs it through setup, and then checks one of two
 * things: which URL the gapview WebView last loaded, or whether the screen finished itself.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bridelia.event.R;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.application.base.WinnerApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The hybrid browser opens its web_url, with app-local pages ("localhost://") read from the assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class HybridBrowserActivityTest {

    @Before
    public void setUp() {
        // The shared configuration is initialised only while its trade config is still null, so
        // repeated setUp calls do not load it again.
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
    }

    private HybridBrowserActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridBrowserActivity.class)
                .putExtra("activity_id", "1-26").putExtra("web_url", url);
        ActivityController<HybridBrowserActivity> controller = Robolectric.buildActivity(HybridBrowserActivity.class, intent);
        // setup() runs create, start, postCreate, resume and visible in turn, so by the time the
        // activity is returned it has already handed its URL to the WebView.
        return controller.setup().get();
    }

    @Test
    public void mapsLocalPagesToTheAssets() {
        HybridBrowserActivity activity = open("localhost:///info/index.html");
        assertEquals("file:///android_asset/www/info/index.html",
                shadowOf((WebView) activity.findViewById(R.id.gapview)).getLastLoadedUrl());
    }

    @Test
    public void closesWithoutAUrl() {
        // An empty web_url makes the activity finish during setup instead of loading anything.
        assertTrue(open("").isFinishing());
    }
}
