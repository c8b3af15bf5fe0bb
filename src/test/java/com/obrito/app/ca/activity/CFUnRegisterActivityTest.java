/*
 * Runs CFUnRegisterActivity through its lifecycle with Robolectric. It checks that the
 * EngineManager singleton is started while the screen is up and stopped after destroy. It also
 * checks that the screen's web view loads the address held in CommonConstant.CANCEL_ACCOUNT_IP.
 */
package com.obrito.app.ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrito.app.ca.CommonConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import dalravex.engine.EngineManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class CFUnRegisterActivityTest {

    @Test
    public void startsOcrEngineWithPageAndStopsItOnClose() {
        // Set before the activity is built; the web view's last loaded URL is compared with this
        // exact value.
        CommonConstant.CANCEL_ACCOUNT_IP = "http://127.0.0.1:8080/cf";
        ActivityController<CFUnRegisterActivity> controller = Robolectric.buildActivity(CFUnRegisterActivity.class).setup();

        assertTrue(EngineManager.getInstance().isStarted());
        assertEquals("http://127.0.0.1:8080/cf", Shadows.shadowOf(controller.get().mWVJBWebView).getLastLoadedUrl());

        // Runs the remaining lifecycle steps in order; the engine is expected to be stopped once
        // destroy has run.
        controller.pause().stop().destroy();
        assertFalse(EngineManager.getInstance().isStarted());
    }
}
