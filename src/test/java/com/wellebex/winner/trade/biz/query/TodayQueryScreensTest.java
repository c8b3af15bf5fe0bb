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
import android.widget.ListView;
import android.view.View;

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
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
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


    /** From the start: a login going on to the trade screen, a buy dealt at once and a sell waiting. */
    private HsTradeMainActivity tradeWithOrders() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        TradeStandIn.loginOk(new Intent().putExtra("next_activity_id", "1-21-4-1"));
        HsTradeMainActivity trade = Robolectric.buildActivity(HsTradeMainActivity.class,
                TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000)).setup().get();
        OrdinaryTradeTest.order(OrdinaryTradeTest.page(trade, 0), "600000", "10.40", "100", "委托已成交 委托号：");
        OrdinaryTradeTest.press("确认");
        OrdinaryTradeTest.order(OrdinaryTradeTest.tab(trade, "卖出", 1), "000001", "12.50", "200", "委托编号：");
        OrdinaryTradeTest.press("确定");
        return trade;
    }

    /** Taps the 查询 tab's item of the given caption; the screen it opens, with its title. */
    private static <T extends Activity> T fromTheQueryTab(HsTradeMainActivity trade, String caption, Class<T> screen) throws Exception {
        Thread.sleep(600); // the forwarding drops a second start of one screen within 500 ms
        View query = OrdinaryTradeTest.tab(trade, "查询", 4);
        final ListView menu = (ListView) OrdinaryTradeTest.find(query, ListView.class);
        assertTrue(TradeStandIn.await(() -> OrdinaryTradeTest.withText(menu, caption) != null, 5000));
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (OrdinaryTradeTest.withText(menu.getChildAt(i), caption) != null) {
                menu.performItemClick(menu.getChildAt(i), menu.getFirstVisiblePosition() + i, 0);
            }
        }
        Intent in = TradeStandIn.nextStarted(screen, 5000);
        assertNotNull(caption + " opened nothing", in);
        T activity = Robolectric.buildActivity(screen, in).setup().get();
        assertNotNull(caption + " not the title", OrdinaryTradeTest.withText(activity.getWindow().getDecorView(), caption));
        return activity;
    }

    /** The range ends yesterday as the screens open it: its end set to today in the date picker the view opens. */
    private static void endToday(View end) {
        end.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar today = java.util.Calendar.getInstance();
        picker.updateDate(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the date on from its handler
    }

    /** 历史委托 and 历史成交 over a date range to today list the day's buy and sell and the deal. */
    @Test
    public void historyListsTheOrdersAndDealsOfTheDateRange() throws Exception {
        HsTradeMainActivity trade = tradeWithOrders();
        final Activity orders = fromTheQueryTab(trade, "历史委托", HsTradeGeneralQueryActivity.class);
        endToday(orders.findViewById(R.id.end_date));
        assertTrue("orders not listed", TradeStandIn.await(() -> OrdinaryTradeTest.texts(orders.getWindow().getDecorView())
                .matches("(?s).*10.40.*12.50.*"), 10000));
        OrdinaryTradeTest.shot(orders.getWindow().getDecorView(), "trade-history-orders");
        final Activity deals = fromTheQueryTab(trade, "历史成交", HsTradeGeneralQueryActivity.class);
        endToday(deals.findViewById(R.id.end_date));
        assertTrue("deal not listed", TradeStandIn.await(() -> OrdinaryTradeTest.texts(deals.getWindow().getDecorView())
                .contains("10.35"), 10000));
        OrdinaryTradeTest.shot(deals.getWindow().getDecorView(), "trade-history-deals");
    }

    /** 交割单 over a range to today lists the deal; 资金查询 lists the account's funds. */
    @Test
    public void billAndFundsListTheDealAndTheFunds() throws Exception {
        HsTradeMainActivity trade = tradeWithOrders();
        final Activity bill = fromTheQueryTab(trade, "交割单", com.wellebex.winner.trade.biz.stock.activity.STCheckBillActivity.class);
        endToday(bill.findViewById(R.id.enddateET));
        final String end = ((android.widget.TextView) bill.findViewById(R.id.enddateET)).getText().toString();
        bill.findViewById(R.id.search_btn).performClick();
        boolean listed = TradeStandIn.await(() -> OrdinaryTradeTest.texts(bill.getWindow().getDecorView())
                .matches("(?s).*证券买入.*600000.*10.35.*"), 10000);
        OrdinaryTradeTest.shot(bill.getWindow().getDecorView(), "trade-bill");
        assertTrue("deal not listed, to " + end + ": " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), listed);
        final Activity funds = fromTheQueryTab(trade, "资金查询", com.wellebex.winner.trade.biz.stock.STMoneyActivity.class);
        // 1000000.00 - 1035.00 dealt
        assertTrue("funds not listed", TradeStandIn.await(() -> OrdinaryTradeTest.texts(funds.getWindow().getDecorView())
                .contains("可用资金:|998965.00"), 10000));
        OrdinaryTradeTest.shot(funds.getWindow().getDecorView(), "trade-funds");
        // a tab for each currency the counter answers; 美元 shows the dollar account, untouched by the deal
        assertNotNull("no 港币 tab", OrdinaryTradeTest.withText(funds.getWindow().getDecorView(), "港币"));
        OrdinaryTradeTest.withText(funds.getWindow().getDecorView(), "美元").performClick();
        assertTrue(OrdinaryTradeTest.texts(funds.getWindow().getDecorView()), TradeStandIn.await(
                () -> OrdinaryTradeTest.texts(funds.getWindow().getDecorView()).contains("可用资金:|1000000.00"), 10000));
        OrdinaryTradeTest.shot(funds.getWindow().getDecorView(), "trade-funds-dollars");
    }
}
