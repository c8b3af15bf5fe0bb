/*
 * Starts the app with its loopback server before each test, sets the prof_flag the server answers
 * for the test account, logs in, and runs STAdequacyHelper on a fund order while counting
 * onSucceed calls. A prof_flag of "1" must reach the session and give exactly one onSucceed; "0"
 * must reach the session and give none.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class STAdequacyHelperTest {
    /**
     * Created per test in setUp and stopped in tearDown.
     */
    private QuoteTradeServer server;
    private STAdequacyHelper helper;

    @Before
    public void setUp() throws Exception {
        server = TradeStandIn.start();
    }

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    private int[] startFlow(String profFlag) throws Exception {
        server.putProfFlag(TradeStandIn.ACCOUNT, profFlag);
        HTLoginActivity activity = TradeStandIn.login(TradeStandIn.ACCOUNT, TradeStandIn.PASSWORD);
        assertTrue(TradeStandIn.await(() -> HsConfiguration.getInstance().getTradeConfig().isLogin(), 15000));
        // A one-element array, so the anonymous listener can increment a count that the method
        // returns.
        final int[] passed = { 0 };
        helper = new STAdequacyHelper(activity);
        helper.start(
                new STAHelperData("000001", "01", "基金", STAHelperData.TYPE_FUND),
                new STAdequacyListener() {
                    @Override
                    public void onSucceed() {
                        passed[0]++;
                    }
                });
        // The result of this wait is ignored: if prof_flag never arrives, the tests' own
        // assertions on it fail instead.
        TradeStandIn.await(() -> HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                .getUserInfo().get("prof_flag") != null, 10000);
        // A condition that never holds turns the main looper for the full 300 ms, giving onSucceed
        // time to run after the flag is stored.
        TradeStandIn.await(() -> false, 300);
        return passed;
    }

    /** The counter's 272 answer decides: a professional investor (prof_flag "1") goes straight on to the order. */
    @Test
    public void professionalInvestorPassesAtOnce() throws Exception {
        int[] passed = startFlow("1");
        assertEquals("1", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("prof_flag"));
        // Exactly one onSucceed call; a second call would also fail this check.
        assertEquals(1, passed[0]);
    }

    /** Anyone else is stopped for the suitability steps instead of passing. */
    @Test
    public void ordinaryInvestorDoesNotPassStraightOn() throws Exception {
        int[] passed = startFlow("0");
        assertEquals("0", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("prof_flag"));
        // No onSucceed call, even after the extra 300 ms of looper time.
        assertEquals(0, passed[0]);
    }
}
