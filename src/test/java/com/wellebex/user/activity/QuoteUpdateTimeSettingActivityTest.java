/*
 * Checks the quote refresh-interval screen. The interval stored in the param config is marked when
 * the screen opens. Tapping another interval moves the mark to it and stores that interval.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.config.TestConfigs;
import com.wellebex.hs_person.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class QuoteUpdateTimeSettingActivityTest {

    @Test
    public void marksTheConfiguredIntervalAndStoresTheTappedOne() throws Exception {
        ParamConfig config = TestConfigs.installParamConfig(RuntimeEnvironment.getApplication());
        // Seeded as "10" before the build, so the ten-second row is the one marked at create.
        config.setConfig("refresh_time", "10");
        QuoteUpdateTimeSettingActivity activity = Robolectric.buildActivity(QuoteUpdateTimeSettingActivity.class).setup().get();
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-quote-refresh-time");
        TextView ten = (TextView) activity.findViewById(R.id.ten_second);
        TextView thirty = (TextView) activity.findViewById(R.id.thirty_second);
        // A right-hand compound drawable is the mark; only the configured row carries it.
        assertNotNull(ten.getCompoundDrawables()[2]);
        assertNull(thirty.getCompoundDrawables()[2]);

        thirty.performClick();
        // The seed was "10", but the tap stores 30000, which is 30 × 1000; the test checks the
        // read side with the first form and the write side with the second.
        assertEquals(30000, config.getConfigInt("refresh_time"));
        // The old row's mark is cleared and the new row's is set, so exactly one row stays marked.
        assertNull(ten.getCompoundDrawables()[2]);
        assertNotNull(thirty.getCompoundDrawables()[2]);
    }
}
