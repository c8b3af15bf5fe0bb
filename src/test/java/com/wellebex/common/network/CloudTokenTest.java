package com.wellebex.common.network;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.server.http.CloudRoutes;
import com.wellebex.trade.general.ipo.activity.IPONewStockActivity;
import com.wellebex.user.UserCentreStandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;
import com.wellebex.winner.trade.TradeStandIn;

/** The IPO new-stock screen asks the cloud stand-in for its token (WinnerDataCache.requestCloudToken). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CloudTokenTest {

    @After
    public void logOff() {
        // This runs after each test, pass or fail, so a trade session opened by the screen does
        // not carry over.
        TradeStandIn.logOff();
    }

    @Test
    public void ipoNewStockScreenGetsItsToken() throws Exception {
        UserCentreStandIns.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForwardUtils.openTradeActivity(from, "1-21-4-47", new Intent());
        // Robolectric does not launch the activity itself, so the recorded intent is used to build
        // the screen by hand.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        final Activity ipo = Robolectric.buildActivity(IPONewStockActivity.class, next).setup().get();
        // UserCentreStandIns.await keeps calling the check until it returns true. The assertion
        // fails with "no cloud token" if that never happens.
        assertTrue("no cloud token", UserCentreStandIns.await(new Callable<Boolean>() {
            public Boolean call() {
                // The cached "cloud_server_token" entry is read with a null default, so the check
                // keeps returning false until the entry exists.
                return CloudRoutes.isToken(HsConfiguration.getInstance().getDataMan().getCache().getString("cloud_server_token", null));
            }
        }));
        // With NATIVE graphics mode set on the class, the decor view renders real pixels for this
        // capture.
        UserCentreStandIns.shot(ipo.getWindow().getDecorView(), "ipo-new-stock");
    }
}
