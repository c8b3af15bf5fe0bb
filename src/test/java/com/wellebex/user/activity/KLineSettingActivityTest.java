/*
 * Checks the K-line adjustment setting screen. The default option is marked. Tapping the other
 * option moves the mark to it and writes its type to the data cache that HsConfiguration holds.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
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
public class KLineSettingActivityTest {

    @Test
    public void defaultFuquanIsMarkedAndATapIsCached() throws Exception {
        // The runtime config is installed before the build, so the screen starts from known
        // settings.
        TestConfigs.installRuntimeConfig(RuntimeEnvironment.getApplication());
        KLineSettingActivity activity = Robolectric.buildActivity(KLineSettingActivity.class).setup().get();
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-kline-setting");
        TextView qian = (TextView) activity.findViewById(R.id.qianfuquan);
        TextView hou = (TextView) activity.findViewById(R.id.houfuquan);
        // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
        // right, bottom). Its presence is how the screen marks the chosen option.
        assertNotNull(qian.getCompoundDrawables()[2]);
        hou.performClick();
        // After the tap, the first option has lost its mark, so only one option is marked at a
        // time.
        assertNull(qian.getCompoundDrawables()[2]);
        // The default "1" is returned when the key is absent, so reading "2" proves the tap stored
        // a value rather than the cache just being empty.
        assertEquals("2", HsConfiguration.getInstance().getDataMan().getCache().getString("kline_fuquan_type", "1"));
    }
}
