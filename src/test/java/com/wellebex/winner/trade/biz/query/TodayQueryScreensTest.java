package com.wellebex.winner.trade.biz.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.sx.EntrustAndDealActivity;
import com.wellebex.winner.trade.biz.query.sx.GeneralQueryActivity;
import com.wellebex.winner.trade.biz.query.sx.QueryFragment;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.trade.OrdinaryTradeTest;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.biz.stock.HsTradeMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * The day's entrusts (page ids 1-21-4-9 and, for margin, 1-21-9-1-8, function 401 as the trade
 * function config names it), opened through the trade forwarding: the general query screen, or
 * for the sx app type the entrust-and-deal screen and the general query screen with their query
 * pages, whose date views start from the session's init_date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class TodayQueryScreensTest {
    private String appType;
    private QuoteTradeServer server;

    /** The start, then the login screen's login of the given trade type, staying there. */
    private void login(int type) throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        Intent in = new Intent().putExtra("is_only_login", true);
        TradeStandIn.loginOk(type == 3 ? in.putExtra("login_trade_type", "3") : in);
    }

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
        if (appType != null) {
            HsConfiguration.getInstance().getParamConfig().setConfig("app_type", appType);
        }
    }

    /**
     * A session of the given type (with an order through the buy form when asked), the
     * init_date the login handler copies from the login answer, and the sx app type.
     */
    private void sxSession(int type, boolean withOrder) throws Exception {
        login(type);
        if (withOrder) {
            order();
        }
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo()
                .put("init_date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        appType = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
        HsConfiguration.getInstance().getParamConfig().setConfig("app_type", "sxzq");
    }

    /** An order through the buy form of the trade screen, so the day's entrusts have a row. */
    private static void order() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-4-1", new Intent());
        HsTradeMainActivity trade = Robolectric.buildActivity(HsTradeMainActivity.class, in).setup().get();
        OrdinaryTradeTest.order(OrdinaryTradeTest.page(trade, 0), "600000", "10.30", "100", "委托已提交 委托号：");
    }

    private static <T extends Activity> T open(String pageId, Class<T> expected) throws InterruptedException {
        // The forwarding drops a second forward to the same id within 500 ms (another test's).
        Thread.sleep(500);
        Intent in = TradeTestSession.openTrade(pageId, new Intent());
        assertEquals(expected.getName(), in.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean listed(TitleListView list) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ListAdapter adapter = list.getListView().getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter != null && adapter.getCount() > 0) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return false;
    }

    private static TitleListView queryList(FragmentActivity activity, int index) {
        QueryFragment page = (QueryFragment) activity.getSupportFragmentManager().getFragments().get(index);
        assertNotNull(page.getView());
        return (TitleListView) page.getView().findViewById(R.id.trade_titlelist);
    }

    @Test
    public void generalQueryListsTheDaysEntrusts() throws Exception {
        login(1);
        order();
        HsTradeGeneralQueryActivity activity = open("1-21-4-9", HsTradeGeneralQueryActivity.class);
        assertTrue("entrusts not listed", listed((TitleListView) activity.findViewById(R.id.trade_titlelist)));
    }

    @Test
    public void sxEntrustAndDealOpensOnTheEntrustPage() throws Exception {
        sxSession(1, true);
        EntrustAndDealActivity activity = open("1-21-4-9", EntrustAndDealActivity.class);
        assertTrue("entrusts not listed", listed(queryList(activity, 0)));
    }

    /** The margin page id, after the margin login, asks the margin counter (112) for the day's entrusts. */
    @Test
    public void sxMarginGeneralQueryAsksTheDaysEntrusts() throws Exception {
        sxSession(3, false);
        GeneralQueryActivity activity = open("1-21-9-1-8", GeneralQueryActivity.class);
        assertTrue(queryList(activity, 0).isShown());
        assertTrue("no 401 asked", TradeTestSession.awaitAnswer(401, 10000));
        assertTrue(TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:401"));
    }
}
