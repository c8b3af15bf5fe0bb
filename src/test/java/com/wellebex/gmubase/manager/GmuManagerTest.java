package com.wellebex.gmubase.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class GmuManagerTest {

    /**
     * This empty activity stands in for a module, and only its class name is checked.
     */
    public static class WebModule extends Activity {
    }

    @Test
    public void openGmuStartsTheRegisteredModuleWithItsPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The registration is made on the singleton, so it stays for the rest of the process.
        GmuManager.getInstance().registerGmu("web", WebModule.class);
        assertTrue(GmuManager.getInstance().openGmu(from, "gmu://web#home", null, null));
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(WebModule.class.getName(), started.getComponent().getClassName());
        assertEquals("home", started.getStringExtra(GmuManager.EXTRA_GMU_PAGE));
        // An unregistered module name gives false.
        assertFalse(GmuManager.getInstance().openGmu(from, "gmu://unknown#x", null, null));
        // A registered name under a scheme other than gmu also gives false.
        assertFalse(GmuManager.getInstance().openGmu(from, "http://web#home", null, null));
    }

    @Test
    public void hybridCoreStoresAndRemovesConfig() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The framework is initialised before any getInstance call.
        HybridCore.initHybridFramework(from);
        HybridCore.getInstance().writeConfig("APP_IS_FIRST_RUNNING", "false");
        assertEquals("false", HybridCore.getInstance().readConfig("APP_IS_FIRST_RUNNING"));
        // Writing null removes the key, so the read that follows returns null.
        HybridCore.getInstance().writeConfig("APP_IS_FIRST_RUNNING", null);
        assertEquals(null, HybridCore.getInstance().readConfig("APP_IS_FIRST_RUNNING"));
    }
}
