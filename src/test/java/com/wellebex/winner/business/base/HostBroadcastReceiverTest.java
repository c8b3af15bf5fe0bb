/*
 * Robolectric test of how AbstractBaseActivity delivers local broadcasts. A nested
 * ListeningActivity names one action in getBroadFilters and records each action passed to
 * onReceiverBroad. The test sends broadcasts synchronously through LocalBroadcastManager, both
 * while the activity is alive and after it is destroyed, and then compares what was recorded.
 */
package com.wellebex.winner.business.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A business screen receives the local broadcasts it asks for while it lives, and no others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class HostBroadcastReceiverTest {

    /** A screen listening for one action. */
    public static class ListeningActivity extends AbstractBaseActivity {
        /**
         * Filled in the order broadcasts arrive, and read through the controller after destroy.
         */
        final List<String> received = new ArrayList<>();

        @Override
        protected void onWellebexInitPage() {
        }

        @Override
        protected List<String> getBroadFilters() {
            // The only action this screen subscribes to.
            return Arrays.asList("session_changed");
        }

        @Override
        protected void onReceiverBroad(Intent intent) {
            received.add(intent.getAction());
        }
    }

    @Before
    public void setUp() {
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void forwardsTheScreensActionsUntilItIsDestroyed() {
        ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // sendBroadcastSync delivers on the calling thread before it returns, so no looper idling
        // is needed between sends.
        lbm.sendBroadcastSync(new Intent("session_changed"));
        // This action is not in the filter list, so it must not be recorded.
        lbm.sendBroadcastSync(new Intent("other_action"));
        controller.destroy();
        // Sent after destroy, this broadcast must not reach the screen, which leaves exactly one
        // entry in the list.
        lbm.sendBroadcastSync(new Intent("session_changed"));
        assertEquals(Arrays.asList("session_changed"), controller.get().received);
    }
}
