/*
 * Starts IDCardRecognizeActivity for the back side of an ID card. It checks that the activity
 * launches CaptureActivity with isFont false and leaves IDCardManager set to the back side. It
 * also checks that backing out of the capture screen finishes the recognising activity too.
 */
package com.obrito.module.ocr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import dalravex.idcard.CaptureActivity;
import dalravex.idcard.IDCardManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class IDCardRecognizeActivityTest {

    @Test
    public void backSideScanOpensCaptureAndBackCancels() {
        Intent intent = new Intent();
        intent.putExtra("type", "back");
        IDCardRecognizeActivity activity = Robolectric.buildActivity(IDCardRecognizeActivity.class, intent).setup().get();

        Intent capture = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The default passed here is true, so reading false proves the extra was set to false.
        assertEquals(false, capture.getBooleanExtra("isFont", true));
        assertEquals(false, IDCardManager.getInstance().isFront());

        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        // Back is pressed on the capture screen, not on the recogniser, yet the recogniser is the
        // one expected to finish.
        scan.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
