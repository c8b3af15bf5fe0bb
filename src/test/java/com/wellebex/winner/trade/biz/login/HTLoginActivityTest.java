/*
 * Starts the app with its loopback server before each test and stops it after, then drives
 * HTLoginActivity. A wrong password must be refused with a toast, leave no session and clear the
 * password field, after which the right password logs in to the ordinary counter. Extras sent by a
 * margin page must log in to the margin counter.
 */
package com.wellebex.winner.trade.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class HTLoginActivityTest {
    private QuoteTradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeStandIn.start();
    }

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    /** The counter refuses a wrong password (-61): no session, the password is cleared; the right one logs in. */
    @Test
    public void loginRefusesWrongPasswordAndAcceptsTheRightOne() throws Exception {
        // 654321 differs from TradeStandIn.PASSWORD, which is 123456.
        final HTLoginActivity activity = TradeStandIn.login(TradeStandIn.ACCOUNT, "654321");
        // Waits up to 15 s for the refusal toast.
        assertTrue("no refusal", TradeStandIn.await(
                () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(HsConfiguration.getInstance().getTradeConfig().isLogin());
        // The refused password is cleared from its field.
        assertEquals("", ((EditText) activity.findViewById(R.id.password)).getText().toString());

        // Builds a second login screen with the right password and waits for the session.
        TradeStandIn.loginOk();
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        assertEquals(TradeStandIn.ACCOUNT, session.getFundAccount());
        // Type value 1 is the ordinary counter, used when no login_trade_type is given.
        assertEquals(1, session.getTradeType().getTypeValue());
    }

    /** Asked for by a margin page (login_trade_type 3), the login screen logs in to the margin counter. */
    @Test
    public void marginPageAsksForTheMarginLogin() throws Exception {
        // login_trade_type is passed as the string "3", the margin type, not as an int.
        TradeStandIn.loginOk(new Intent().putExtra("login_trade_type", "3").putExtra("next_activity_id", "1-21-9-1-8"));
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        assertEquals(3, session.getTradeType().getTypeValue());
        assertTrue(session.isMarginType());
    }
}
