package com.wellebex.trade.general.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.Screens;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.biz.activity.TradeMainActivity;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The margin login from the start: the trade home's 融资融券 tab, its login button, the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MarginLoginTest {
    private QuoteTradeServer server;

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    @Test
    public void marginLoginThroughTheMarginTab() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        Activity home = Robolectric.buildActivity(TradeMainActivity.class, new Intent()).setup().get();
        Screens.turn(5);
        View tab = Screens.byText(home.getWindow().getDecorView(), "融资融券");
        assertNotNull("no 融资融券 tab", tab);
        tab.performClick();
        Screens.turn(5);
        ViewGroup margin = (ViewGroup) home.findViewById(R.id.is_login_in_margin_fl);
        margin.findViewById(R.id.login_btn).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(HTLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("tradeType", 0));
        HTLoginActivity screen = TradeStandIn.login(TradeStandIn.ACCOUNT, TradeStandIn.PASSWORD, login);
        assertTrue("no margin session", TradeStandIn.await(() -> {
            Session s = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            return s != null && s.isMarginType();
        }, 15000));
        assertTrue(com.wellebex.trade.TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:200"));
        Screens.shot(screen, "h19-margin-login.png");
    }
}
