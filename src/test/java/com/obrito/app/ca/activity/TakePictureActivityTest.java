/*
 * Starts TakePictureActivity with picNo 1 and checks two things. The camera prompt should ask for
 * the back side of the ID card, and the back control should finish the screen with
 * RESULT_CANCELED.
 */
package com.obrito.app.ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import c.android.crh.net.torvora_close_account.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class TakePictureActivityTest {

    @Test
    public void asksForBackSideAndCancelsOnBack() {
        Intent intent = new Intent();
        // picNo 1 selects the back-side prompt that is asserted below.
        intent.putExtra("picNo", 1);
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class, intent).setup().get();

        TextView msg = (TextView) activity.findViewById(R.id.cameraMsg);
        assertEquals("对准身份证 反面 到框内，再拍照", msg.getText().toString());

        // performClick runs the click listener synchronously, so the finishing state can be
        // checked on the next line.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        // The result code is read through the shadow, since Activity has no public getter for it.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
