/*
 * Builds the business module's WXEntryActivity from a share-answer Intent made by the helper in
 * the other package's WXEntryActivityTest, then reads the latest toast. Result code -2 with
 * "text1" must produce the errcode_cancel string.
 */
package com.wellebex.winner.business.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.wellebex.winner.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The business module's WeChat entry tells the share result it is opened with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class WXEntryActivityTest {

    @Test
    public void cancelledShareIsToldToTheUser() {
        Intent in = com.wellebex.stockwinner.sxzq.wxapi.WXEntryActivityTest.shareAnswer(WXEntryActivity.class, -2, "text1");
        Robolectric.buildActivity(WXEntryActivity.class, in).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
    }
}
