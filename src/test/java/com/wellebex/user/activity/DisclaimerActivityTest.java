/*
 * Checks that the disclaimer screen shows the disclaimer text from an installed param config, read
 * as HTML, after recording an image of the screen.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;

import android.text.Html;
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
public class DisclaimerActivityTest {

    @Test
    public void showsTheConfiguredDisclaimer() throws Exception {
        // The config is installed before the activity is built, because the activity reads the
        // disclaimer during setup.
        ParamConfig config = TestConfigs.installParamConfig(RuntimeEnvironment.getApplication());
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-disclaimer");
        TextView text = (TextView) activity.findViewById(R.id.TV_disclaimer);
        // The expected text is the config value passed through Html.fromHtml and reduced to a
        // plain string, so tags and spans are ignored and only the visible characters must match.
        assertEquals(Html.fromHtml(config.getConfig("disclaimer")).toString(), text.getText().toString());
    }
}
