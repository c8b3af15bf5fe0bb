/*
 * Tests that HybridView.exec calls HybridActivity methods named by the action and returns a
 * PluginResult.
 */
package com.wellebex.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellebex.hybrid.api.PluginResult;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class HybridActivityTest {

    @Test
    public void scriptCallsReachTheActivityMethodOfTheSameName() throws Exception {
        // the screen finds its theme and bar layout through the app package's R class
        assertTrue(com.wellebex.winner.R.style.hl_theme_hybrid != 0);
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class).setup().get();
        HybridView view = activity.getHybridView();

        // exec takes an action name, a JSON array of arguments and a callback id. Here the array's
        // first element becomes the bar title.
        PluginResult result = view.exec("setNavBarTitle", new JSONArray("[\"行情\"]"), "cb1");
        assertSame(PluginResult.OK, result);
        assertEquals("行情", activity.getNaviTitle().getText().toString());

        // With the title argument missing, exec returns JSON_EXCEPTION.
        assertSame(PluginResult.JSON_EXCEPTION, view.exec("setNavBarTitle", new JSONArray(), "cb2"));
        // unknown actions are answered with an error, not OK
        assertSame(PluginResult.JSON_EXCEPTION, view.exec("noSuchAction", new JSONArray(), "cb3"));
    }
}
