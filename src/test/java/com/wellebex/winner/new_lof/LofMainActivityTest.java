package com.wellebex.winner.new_lof;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.fund.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LofMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /** LOF purchase (1-21-51-2) opens the LOF screen on its purchase page. */
    @Test
    public void purchaseMenuOpensThePurchasePage() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-51-2", null);
        assertEquals(LofMainActivity.class.getName(), in.getComponent().getClassName());
        LofMainActivity screen = Robolectric.buildActivity(LofMainActivity.class, in).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.tab_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
