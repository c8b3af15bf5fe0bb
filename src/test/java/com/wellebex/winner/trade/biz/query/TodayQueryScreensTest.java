package com.wellebex.winner.trade.biz.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.sx.EntrustAndDealActivity;
import com.wellebex.winner.trade.biz.query.sx.GeneralQueryActivity;
import com.wellebex.winner.trade.biz.query.sx.QueryFragment;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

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

    @After
    public void tearDown() {
        if (appType != null) {
            HsConfiguration.getInstance().getParamConfig().setConfig("app_type", appType);
        }
    }

    /**
     * A session of the given type, with the init_date the login handler copies from the login
     * answer (the stand-in answers today), and the sx app type.
     */
    private void sxSession(int type, String name) throws Exception {
        TradeTestSession.login(type, name);
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo()
                .put("init_date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        appType = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
        HsConfiguration.getInstance().getParamConfig().setConfig("app_type", "sxzq");
    }

    /** An order as the entrust pages send it, so the day's entrusts have a row. */
    private static void order() throws Exception {
        EntrustConfirmPacket packet = new EntrustConfirmPacket();
        packet.setExchangeType("1");
        packet.setStockCode("600000");
        packet.setStockAccount("A000000001");
        packet.setEntrustPrice("10.50");
        packet.setEntrustAmount("100");
        packet.setEntrustProp("0");
        packet.setEntrustBs("1");
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        TradeRequestAPI.stockDoTrade(packet, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set(msg.obj);
            }
        });
        assertTrue("no order answer", TradeTestSession.await(answer, 10000));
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
        TradeTestSession.login();
        order();
        HsTradeGeneralQueryActivity activity = open("1-21-4-9", HsTradeGeneralQueryActivity.class);
        assertTrue("entrusts not listed", listed((TitleListView) activity.findViewById(R.id.trade_titlelist)));
    }

    @Test
    public void sxEntrustAndDealOpensOnTheEntrustPage() throws Exception {
        sxSession(1, "普通交易");
        order();
        EntrustAndDealActivity activity = open("1-21-4-9", EntrustAndDealActivity.class);
        assertTrue("entrusts not listed", listed(queryList(activity, 0)));
    }

    /**
     * The margin page id needs a margin session; the stand-in serves the stock counter (103), not
     * the margin one (112), so the query page's 401 is checked as asked of the margin counter.
     */
    @Test
    public void sxMarginGeneralQueryAsksTheDaysEntrusts() throws Exception {
        sxSession(3, "融资融券");
        GeneralQueryActivity activity = open("1-21-9-1-8", GeneralQueryActivity.class);
        assertTrue(queryList(activity, 0).isShown());
        assertTrue("no 401 asked", TradeTestSession.awaitAnswer(401, 10000));
        assertTrue(TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:401"));
    }
}
