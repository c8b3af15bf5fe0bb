/*
 * Follows FingerManager.startFinger from a host activity into FingerPrintActivity using the intent
 * it launched. It then checks that the check screen finishes and shows a toast saying the device
 * is not supported.
 */
package com.obrito.lib.core.finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintActivityTest {

    /** Without fingerprint hardware the check ends at once and says so, in the library context the app's start set. */
    @Test
    public void deviceWithoutFingerprintSaysSo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FingerManager.getInstance().startFinger(host, FingerPrintActivity.TYPE_LOGIN_AUTH);
        // startFinger is expected to launch the check screen by intent; that intent is taken from
        // the host's shadow and used to build the activity.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        FingerPrintActivity check = Robolectric.buildActivity(FingerPrintActivity.class, intent).setup().get();
        // Runs work posted to the main looper, so the finish and the toast have happened before
        // they are asserted.
        ShadowLooper.idleMainLooper();
        assertTrue(check.isFinishing());
        assertEquals("设备不支持指纹识别", ShadowToast.getTextOfLatestToast());
    }
}
