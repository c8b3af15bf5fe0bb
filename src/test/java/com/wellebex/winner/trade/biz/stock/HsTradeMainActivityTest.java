/*
 * Robolectric tests of the stock trade main screen. Before each test a QuoteTradeServer is started
 * through TradeStandIn, and after it the server is stopped. Each test reports a successful login
 * whose intent carries a next_activity_id. It then asks TradeStandIn for the HsTradeMainActivity
 * intent that the login forwarded to, with a limit of 5000. Finally it builds the activity from
 * that intent and checks the tab titles and the selected pager page.
 */
package com.wellebex.winner.trade.biz.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.business.hswidget.tab.TabView;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class HsTradeMainActivityTest {
    private QuoteTradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeStandIn.start();
    }

    @After
    public void tearDown() {
        // Stopping here keeps a server from one test out of the next one's setUp.
        TradeStandIn.stop(server);
    }

    /** A login asked for by the sell page forwards to trade main, which shows the stock tabs on sell. */
    @Test
    public void loginForwardsToTradeMainOnTheSellTab() throws Exception {
        // Worked case: "1-21-4-2" is expected to forward with activity_id "1-21-4", the trailing
        // segment dropped, and to open on pager page 1.
        TradeStandIn.loginOk(new Intent().putExtra("next_activity_id", "1-21-4-2"));
        // Null when nothing was started within the limit, which the message below reports.
        Intent next = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        assertNotNull("login forwarded nowhere", next);
        assertEquals("1-21-4", next.getStringExtra("activity_id"));

        // setup() drives the activity through create, start and resume, so the tab views exist
        // before they are looked up.
        HsTradeMainActivity activity = Robolectric.buildActivity(HsTradeMainActivity.class, next).setup().get();
        TabView tabView = (TabView) activity.findViewById(R.id.tab_view);
        // Fixed tab order: 买入 at 0, 撤单 at 2, 持仓 at 3. Index 1 is not checked by title; it is the
        // selected sell page asserted below.
        assertEquals(0, tabView.getIndexForTitleStr("买入"));
        assertEquals(2, tabView.getIndexForTitleStr("撤单"));
        assertEquals(3, tabView.getIndexForTitleStr("持仓"));
        assertEquals(1, ((TabViewPager) activity.findViewById(R.id.tab_pager)).getCurrentItem());
    }

    /** A caller naming the tab by the holdings title (trade_money_hold) lands on the 持仓 tab. */
    @Test
    public void holdingsTitleOpensTheHoldTab() throws Exception {
        TradeStandIn.loginOk(new Intent().putExtra("next_activity_id", "1-21-4-1"));
        Intent next = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        // Added to the forwarded intent before the activity is built, so the activity sees it at
        // creation. The value is the resource text of the tab, not an index.
        next.putExtra("tab", RuntimeEnvironment.getApplication().getString(R.string.trade_money_hold));
        HsTradeMainActivity activity = Robolectric.buildActivity(HsTradeMainActivity.class, next).setup().get();
        // 3 is the 持仓 index fixed in the first test, so the title wins over what "1-21-4-1" alone
        // would select.
        assertEquals(3, ((TabViewPager) activity.findViewById(R.id.tab_pager)).getCurrentItem());
    }
}
