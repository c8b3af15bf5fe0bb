/*
 * Checks the traffic screen. A stored byte count is shown in KB. Pressing the reset button opens a
 * confirm dialog, and confirming it sets the stored count and the shown value to zero. The runtime
 * config is shared between the test and the activity, so the test can seed the value and read it
 * back.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.wellebex.common.config.RuntimeConfig;
import com.wellebex.common.config.TestConfigs;
import com.wellebex.hs_person.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class QueryFlowActivityTest {

    @Test
    public void resetConfirmedInTheDialogClearsTheStoredFlow() throws Exception {
        RuntimeConfig runtime = TestConfigs.installRuntimeConfig(RuntimeEnvironment.getApplication());
        // Seeded before the build, because the screen reads the stored count when it is created.
        runtime.setConfig("flow_history", "4096");
        QueryFlowActivity activity = Robolectric.buildActivity(QueryFlowActivity.class).setup().get();
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-query-flow");
        TextView history = (TextView) activity.findViewById(R.id.TV_history_flow);
        // 4096 bytes is shown as 4096 / 1024 = 4, so "4KB".
        assertEquals("4KB", history.getText().toString());

        // The button does not reset on its own; it opens a dialog that the test then answers.
        activity.findViewById(R.id.BT_finish).performClick();
        CommonSelectDialog dialog = (CommonSelectDialog) ShadowDialog.getLatestDialog();
        // The right-hand button of the common dialog is the one that confirms the reset.
        dialog.findViewById(com.wellebex.widget.R.id.common_dialog_right_button).performClick();

        // The stored value and the label are both checked, so the config and the view must each be
        // updated.
        assertEquals("0", runtime.getConfig("flow_history"));
        assertEquals("0KB", history.getText().toString());
    }
}
