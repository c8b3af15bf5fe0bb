/*
 * Opens the about screen under Robolectric after installing a param config, records an image of
 * it, and checks its three text fields. The version is compared with a fixed string. The phone and
 * about text are compared with entries read from the same config object the activity reads during
 * setup.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;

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
public class AboutActivityTest {

    @Test
    public void showsVersionAndTheConfiguredPhoneAndAboutText() throws Exception {
        // The config has to be installed before the activity is built, because the screen fills
        // its fields while it is being set up.
        ParamConfig config = TestConfigs.installParamConfig(RuntimeEnvironment.getApplication());
        // setup() runs create, start and resume, so the views are already populated when the test
        // reads them.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // This is called before the assertions, so the image is recorded even when a check below
        // fails.
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-about");
        assertEquals("6.4.3.0", ((TextView) activity.findViewById(R.id.TV_version)).getText().toString());
        // The expected value comes from the config itself, so the test passes for any configured
        // phone as long as the screen copies it unchanged; the key is used as it is spelled.
        assertEquals(config.getConfig("sercices_telephone"),
                ((TextView) activity.findViewById(R.id.TV_phone)).getText().toString());
        assertEquals(config.getConfig("about"), ((TextView) activity.findViewById(R.id.TV_about)).getText().toString());
    }
}
