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
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class DisclaimerActivityTest {

    @Test
    public void showsTheConfiguredDisclaimer() {
        ParamConfig config = TestConfigs.installParamConfig(RuntimeEnvironment.getApplication());
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        TextView text = (TextView) activity.findViewById(R.id.TV_disclaimer);
        assertEquals(Html.fromHtml(config.getConfig("disclaimer")).toString(), text.getText().toString());
    }
}
