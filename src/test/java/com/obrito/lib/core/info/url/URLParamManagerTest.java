/*
 * Checks how URLParamManager.withParam merges CRHParams into URLs, which depends on the
 * ContentType. For MALL, the channel and the extra URL parameter replace existing query values,
 * while other values and the fragment are kept. For ONLINE_BUSINESS, the channel is not added. The
 * last test stores, reads and removes settings through SettingUtil once the library's application
 * is set.
 */
package com.obrito.lib.core.info.url;

import static org.junit.Assert.assertEquals;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.uti.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class URLParamManagerTest {

    @Test
    public void factoryParamsReplaceQueryValuesAndKeepFragment() {
        // Channel "xgw" should overwrite channel=old, and ext "override" should be added.
        CRHParams params = CRHParams.create().setChannel("xgw").addUrlParams("ext", "override");
        URLParamManager manager = URLParamManager.createManager(RuntimeEnvironment.getApplication(), ContentType.MALL, params);

        // Parameters modules registered on the shared manager may come between; only these are
        // checked.
        android.net.Uri url = android.net.Uri.parse(manager.withParam("http://127.0.0.1:8080/m?channel=old&a=1#/home"));
        assertEquals("xgw", url.getQueryParameter("channel"));
        // Exactly one channel value shows the old value was replaced rather than kept next to the
        // new one.
        assertEquals(1, url.getQueryParameters("channel").size());
        assertEquals("1", url.getQueryParameter("a"));
        assertEquals("override", url.getQueryParameter("ext"));
        // The "#/home" fragment has to stay after the query changes.
        assertEquals("/home", url.getFragment());
    }

    @Test
    public void onlineBusinessUsesItsOwnEmptyParams() {
        CRHParams params = CRHParams.create().setChannel("xgw");
        URLParamManager manager = URLParamManager.createManager(RuntimeEnvironment.getApplication(), ContentType.ONLINE_BUSINESS, params);
        android.net.Uri url = android.net.Uri.parse(manager.withParam("http://127.0.0.1:8080/zt"));
        // The same channel is absent for ONLINE_BUSINESS, and the path comes back unchanged.
        assertEquals(null, url.getQueryParameter("channel"));
        assertEquals("/zt", url.getPath());
    }

    @Test
    public void settingsSurviveReloadAndRemoveTakesEffect() {
        // SettingUtil works through the library's application, so that is set first.
        CRHAppCore.setApplication(RuntimeEnvironment.getApplication());
        SettingUtil.setSpAsString("k", "v");
        SettingUtil.setSpAsFloat("f", 1.5f);
        assertEquals("v", SettingUtil.getSpAsString("k", null));
        assertEquals(1.5f, SettingUtil.getSpAsFloat("f", 0f), 0f);

        // Removing "k" makes reads return the given default "gone", while "f" keeps its 1.5.
        SettingUtil.removeByKey("k");
        assertEquals("gone", SettingUtil.getSpAsString("k", "gone"));
        assertEquals(1.5f, SettingUtil.getSpAsFloat("f", 0f), 0f);
    }
}
