package com.wellebex.trade.general.ipo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONObject;
import com.wellebex.server.http.HttpStandIn;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.Screens;
import com.wellebex.trade.general.ipo.activity.IPOLuckyQueryActivity;
import com.wellebex.trade.general.ipo.activity.IPONewStockActivity;
import com.wellebex.trade.general.ipo.activity.PurchaseAllActivity;
import com.wellebex.trade.general.ipo.activity.IPOPayActivity;
import com.wellebex.trade.general.ipo.activity.IPOStockDetailActivity;
import com.wellebex.trade.general.ipo.activity.XinIPOBondDetailActivity;
import com.wellebex.trade.general.ipo.activity.XinIPOStockDetailActivity;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarSXFragment;
import com.wellebex.trade.general.ipo.fragment.MyPurchaseFragment;
import com.wellebex.trade.general.ipo.fragment.TodayNewFragment;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class IPONewStockActivityTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
        // The calendar's quote packet first asks the cloud server for a token: no server listens here.
        HsConfiguration.getInstance().getParamConfig().setConfig("cloud_server_url", "http://127.0.0.1:1");
    }

    @After
    public void settle() throws Exception {
        TradeTestSession.settle();
        TradeStandIn.logOff();
    }

    /** The calendar hands a row to the detail screen as a parcelled "detail" extra. */
    @Test
    public void detailRowSurvivesTheIntentParcel() throws Exception {
        Intent out = new Intent().putExtra("detail", new JSONObject("{\"stock_code\":\"787001\",\"price\":12.5}"));
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent in = Intent.CREATOR.createFromParcel(parcel);
        in.setExtrasClassLoader(JSONObject.class.getClassLoader());
        JSONObject detail = (JSONObject) in.getParcelableExtra("detail");
        assertEquals("787001", detail.getString("stock_code"));
        assertEquals(12.5, detail.getDouble("price"), 0);
        parcel.recycle();
    }

    /**
     * New stock menu (1-21-4-47) opens the screen with its three pages, the today, calendar and
     * my-purchase fragments, each with its view; today's page asks for the new stocks (107).
     */
    @Test
    public void newStockMenuShowsItsThreePages() throws Exception {
        IPONewStockActivity screen = open();
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpage)).getAdapter();
        assertEquals(3, pages.getCount());
        Class<?>[] kinds = {TodayNewFragment.class, IPOCalendarFragment.class, MyPurchaseFragment.class};
        for (int i = 0; i < kinds.length; i++) {
            Fragment page = pages.getItem(i);
            assertEquals(kinds[i], page.getClass());
            assertNotNull(kinds[i].getSimpleName(), page.getView());
        }
        assertTrue(TradeTestSession.awaitAnswer(107, 10000));
    }

    /**
     * Today's page shows the 沪 and 深 quotas (28525) the account's shares make: 2000 平安银行 bought
     * at 11.92 add 23840 yuan in Shenzhen, 500 shares a full 5000 yuan.
     */
    @Test
    public void todayPageShowsTheQuotasOfTheHeldShares() throws Exception {
        IPONewStockActivity before = open();
        assertTrue(TradeTestSession.awaitAnswer(28525, 10000));
        Screens.turn(5);
        long shen = quota(before.getWindow().getDecorView(), R.id.layout_limit_shen);
        TradeTestSession.given("302 exchange_type=2 stock_code=000001 entrust_price=11.92 entrust_amount=2000 entrust_bs=1");
        TradeTestSession.clearLog();
        IPONewStockActivity screen = open();
        assertTrue(TradeTestSession.awaitAnswer(28525, 10000));
        Screens.turn(5);
        Screens.shot(screen, "h55-ipo-quotas.png");
        assertTrue(quota(screen.getWindow().getDecorView(), R.id.layout_limit_hu) >= 0);
        // the Shenzhen value grew by 23840 yuan: four or five more full 5000
        long after = quota(screen.getWindow().getDecorView(), R.id.layout_limit_shen);
        assertTrue(shen + " then " + after, after - shen >= 2000 && after - shen <= 2500);
    }

    /** The quota the limit line ("证券为N 股") under the market's block of that id shows; -1 when there is none. */
    private static long quota(View v, int id) {
        View line = v.getId() == id ? v.findViewById(R.id.purchase_amount_limit) : null;
        if (line != null) {
            String text = ((TextView) line).getText().toString();
            assertTrue(text, line.isShown() && text.startsWith("证券为"));
            return Long.parseLong(text.replaceAll("[^0-9]", ""));
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            long q = quota(((android.view.ViewGroup) v).getChildAt(i), id);
            if (q >= 0) {
                return q;
            }
        }
        return -1;
    }

    /** With the app type "sxzq" from the parameters, the calendar page is the SX calendar. */
    @Test
    public void sxAppTypeUsesTheSxCalendar() throws Exception {
        String appType = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
        HsConfiguration.getInstance().getParamConfig().setConfig("app_type", "sxzq");
        try {
            IPONewStockActivity screen = open();
            Fragment calendar = ((FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpage)).getAdapter()).getItem(1);
            assertEquals(IPOCalendarSXFragment.class, calendar.getClass());
            assertNotNull(calendar.getView());
        } finally {
            HsConfiguration.getInstance().getParamConfig().setConfig("app_type", appType);
        }
    }

    /** A calendar row (1-94-1, as the listed-soon list forwards it) opens the detail with the row's code. */
    @Test
    public void calendarRowOpensStockDetail() throws Exception {
        Intent in = forward("1-94-1", new Intent().putExtra("detail",
                new JSONObject("{\"prod_code\":\"787001\",\"prod_name\":\"新股\",\"issue_price\":\"12.5\",\"issue_amount\":\"500\"}")));
        assertEquals(IPOStockDetailActivity.class.getName(), in.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(IPOStockDetailActivity.class, in).setup().get();
        assertEquals("787001", ((TextView) screen.findViewById(R.id.purchase_code)).getText().toString());
        Screens.shot(screen, "i67-ipo-stock-detail.png");
        String shown = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("申购代码 | 787001") && shown.contains("中签数量 | "));
    }

    /**
     * A new stock of today's page opens its detail, which shows the issue the new-share server
     * (the second of new_stock_calendar_quote_url's addresses) tells for its code.
     */
    @Test
    public void todayRowOpensNewStockDetail() throws Exception {
        HttpStandIn http = new HttpStandIn(0).start();
        try {
            HsConfiguration.getInstance().getParamConfig().setConfig("new_stock_calendar_quote_url", http.base() + "," + http.base());
            IPONewStockActivity screen = open();
            assertTrue(TradeTestSession.awaitAnswer(107, 10000));
            Screens.turn(10);
            View row = Screens.byText(screen.getWindow().getDecorView(), "732168");
            while (row.findViewById(R.id.stock_detail) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.stock_detail).performClick();
            Intent in = shadowOf(screen).getNextStartedActivity();
            assertEquals(XinIPOStockDetailActivity.class.getName(), in.getComponent().getClassName());
            Activity detail = Robolectric.buildActivity(XinIPOStockDetailActivity.class, in).setup().get();
            TextView name = (TextView) detail.findViewById(R.id.stock_name_detail);
            for (int i = 0; i < 200 && !"沪新申购".equals(name.getText().toString()); i++) {
                Screens.turn(1);
            }
            assertEquals("沪新申购", name.getText().toString());
            assertEquals("12.68", ((TextView) detail.findViewById(R.id.issue_price)).getText().toString());
            assertEquals("12000", ((TextView) detail.findViewById(R.id.allot_max)).getText().toString());
            Screens.shot(detail, "h32-new-stock-detail.png");
            if (!in.getBooleanExtra("showPurchaseNumer", true)) {
                // a row bought already (by luckyQueryListsTheSubscriptions, run before): its detail has no 申购
                assertEquals(View.GONE, detail.findViewById(R.id.purchase_btn).getVisibility());
                return;
            }
            // its 申购, found by its word, asks to confirm the amount typed
            Screens.type(detail, R.id.amount_et, "1000");
            Screens.byText(detail.getWindow().getDecorView(), "申购").performClick();
            Screens.turn(5);
            Screens.shot(detail, "h32-new-stock-detail-purchase.png");
            assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("732168"));
        } finally {
            http.stop();
        }
    }

    /**
     * 新股日历, as 新股 (1-21-52) opens the page for stocks, lists from the new-share server the
     * start's address setting names today's new stocks under 申购中, a later issue under 未发行 and
     * a listed one under 已上市; 新债日历, as 可转债申购 (1-21-70) opens it, today's bond.
     */
    @Test
    public void calendarListsTheNewSharesOfItsTabs() throws Exception {
        // the start gave the calendar's packets the setting's addresses (winner_config); they are pointed at a stand-in of the test's own
        assertEquals("http://127.0.0.1:8080", com.wellebex.common.network.center.HttpTDCQuotePacket.server);
        assertEquals("http://127.0.0.1:8080", com.wellebex.common.network.center.HttpComsQuotePacket.server);
        HttpStandIn http = new HttpStandIn(0).start();
        com.wellebex.common.network.center.HttpTDCQuotePacket.server = com.wellebex.common.network.center.HttpComsQuotePacket.server = http.base();
        try {
            String[][] tabs = { { "1", "新股日历", "申购中", "732168", "301568" }, { "1", "新股日历", "未发行", "732288" },
                    { "1", "新股日历", "已上市", "301518" }, { "2", "新债日历", "申购中", "754168" } };
            for (String[] tab : tabs) {
                IPONewStockActivity screen = open(new Intent().putExtra("pageDataType", Integer.parseInt(tab[0])));
                Screens.byText(screen.getWindow().getDecorView(), tab[1]).performClick();
                Screens.byText(screen.getWindow().getDecorView(), tab[2]).performClick();
                // another test's subscription may show 301568 among the lucky shares before the list comes: wait for every code
                String shown = "";
                for (int i = 0, k = 3; i < 200 && k < tab.length; i++) {
                    Screens.turn(1);
                    shown = Screens.texts(screen.getWindow().getDecorView());
                    while (k < tab.length && shown.contains(tab[k])) {
                        k++;
                    }
                }
                Screens.shot(screen, "h55-ipo-calendar-" + tab[1] + "-" + tab[2] + ".png");
                for (int i = 3; i < tab.length; i++) {
                    assertTrue(shown, shown.contains(tab[i]));
                }
            }
        } finally {
            com.wellebex.common.network.center.HttpTDCQuotePacket.server = com.wellebex.common.network.center.HttpComsQuotePacket.server = "http://127.0.0.1:8080";
            http.stop();
        }
    }

    /** Today's bond row opens the bond detail by class with its apply code, as TodayNewFragment builds it. */
    @Test
    public void todayBondRowOpensBondDetail() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), XinIPOBondDetailActivity.class)
                .putExtra("apply_code", "783001").putExtra("showPurchaseNumer", true).putExtra("purchase_amount", "1000");
        Activity screen = Robolectric.buildActivity(XinIPOBondDetailActivity.class, in).setup().get();
        assertTrue(screen.isResumed());
        assertNotNull(screen.findViewById(R.id.btn_purchase));
        Screens.shot(screen, "shot-ipo-bond-detail.png");
    }

    /** After subscribing both of today's new stocks (1-21-4-14-10), the lucky query (1-21-4-14-4) lists them with what they won. */
    @Test
    public void luckyQueryListsTheSubscriptions() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        PurchaseAllActivity buy = Robolectric.buildActivity(PurchaseAllActivity.class, TradeTestSession.openTrade("1-21-4-14-10", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(107, 10000));
        // the rows' buyable amounts (301) fill their amount fields: what is typed comes after them
        assertTrue(TradeTestSession.awaitAnswer(301, 10000));
        Screens.turn(20);
        for (String[] code : new String[][] { { "732168", "1000" }, { "301568", "500" } }) {
            View row = (View) Screens.byText(buy.getWindow().getDecorView(), code[0]).getParent().getParent();
            ((TextView) row.findViewById(R.id.amount_et)).setText(code[1]);
            ((android.widget.CheckBox) row.findViewById(R.id.ipo_check)).setChecked(true);
        }
        buy.findViewById(R.id.purchase_btn).performClick();
        Screens.turn(20);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(1731, 10000));
        Activity lucky = Robolectric.buildActivity(IPOLuckyQueryActivity.class, TradeTestSession.openTrade("1-21-4-14-4", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(355, 10000));
        Screens.shot(lucky, "h32-ipo-lucky-query.png");
        String shown = Screens.texts(lucky.getWindow().getDecorView());
        assertTrue(shown, shown.contains("732168") && shown.contains("301568"));
        // the totals above the list carry their names
        assertTrue(shown, shown.matches("(?s).*中签金额 \\| [^|]+ \\| 中签已缴金额 \\| [^|]+ \\| 代码/名称 .*"));
        // 我的申购, the new stock screen's third tab, lists them under its named columns beside the named balance and sum
        Screens.press("确定");
        TradeTestSession.clearLog();
        IPONewStockActivity mine = open();
        assertTrue(TradeTestSession.awaitAnswer(355, 10000));
        Screens.byText(mine.getWindow().getDecorView(), "我的申购").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Screens.turn(5);
        Screens.shot(mine, "i67-my-purchase.png");
        String page = Screens.texts(mine.getWindow().getDecorView());
        assertTrue(page, page.contains("可用资金") && page.contains("中签金额") && page.contains("中签数量")
                && page.contains("发行价") && page.contains("732168") && page.contains("您有2只新股/新债中签"));
        // a row's figures in the header's order: name over code, then price, count and sum
        assertTrue(page, page.contains("证券名称 | 发行价 | 中签数量 | 中签金额 | 沪新申购 | 732168 | 12.68 | 1000 | 12680.00 | "));
        // its 申购 and 中签 open their general queries (1-21-4-13, 1-21-4-14), listing the subscriptions and what they won (355)
        for (int button : new int[] { R.id.shengou_bt, R.id.zhongqian_bt }) {
            Thread.sleep(500);
            TradeTestSession.clearLog();
            mine.findViewById(button).performClick();
            Intent query = shadowOf(mine).getNextStartedActivity();
            assertEquals(HsTradeGeneralQueryActivity.class.getName(), query.getComponent().getClassName());
            Activity list = Robolectric.buildActivity(HsTradeGeneralQueryActivity.class, query).setup().get();
            assertTrue(TradeTestSession.awaitAnswer(355, 10000));
            Screens.turn(5);
            Screens.shot(list, "i71-my-purchase-" + (button == R.id.shengou_bt ? "subscribed" : "lucky") + ".png");
            String rows = Screens.texts(list.getWindow().getDecorView());
            assertTrue(rows, rows.contains("732168") && rows.contains("301568") && rows.contains("中签数量"));
        }
        // a row's detail window gives up its lucky shares on the give-up screen (1-21-4-14-3)
        View row = Screens.byText(lucky.getWindow().getDecorView(), "732168");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.turn(3);
        Screens.shot(lucky, "h32-ipo-lucky-detail.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("证券类别"));
        Screens.press("放弃中签");
        Intent in = shadowOf(lucky).getNextStartedActivity();
        assertEquals(IPOPayActivity.class.getName(), in.getComponent().getClassName());
        IPOPayActivity pay = Robolectric.buildActivity(IPOPayActivity.class, in).setup().get();
        Screens.shot(pay, "h32-ipo-pay.png");
        assertEquals("732168", ((TextView) pay.findViewById(R.id.code_tv)).getText().toString());
        // its 放弃, found by its word, asks to confirm giving up the amount typed
        Screens.type(pay, R.id.amount_et, "1000");
        Screens.byText(pay.getWindow().getDecorView(), "放弃").performClick();
        Screens.turn(3);
        Screens.shot(pay, "h32-ipo-pay-confirm.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("确定放弃"));
        // confirmed, the give-up (356) is accepted and the lucky list no longer shows the row
        TradeTestSession.clearLog();
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(356, 10000));
        Screens.turn(5);
        Screens.shot(pay, "i42-ipo-given-up.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功"));
        Screens.press("确定");
        TradeTestSession.clearLog();
        Activity after = Robolectric.buildActivity(IPOLuckyQueryActivity.class, TradeTestSession.openTrade("1-21-4-14-4", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(355, 10000));
        Screens.turn(5);
        Screens.shot(after, "i42-ipo-lucky-after.png");
        shown = Screens.texts(after.getWindow().getDecorView());
        assertTrue(shown, !shown.contains("732168") && shown.contains("301568"));
    }

    private static IPONewStockActivity open() throws Exception {
        return open(null);
    }

    private static IPONewStockActivity open(Intent extras) throws Exception {
        // The forwarding drops the same page id within 500 ms of the last one.
        Thread.sleep(500);
        Intent in = TradeTestSession.openTrade("1-21-4-47", extras);
        assertEquals(IPONewStockActivity.class.getName(), in.getComponent().getClassName());
        // Made visible so the pager, attached to the window, adds its pages; the looper is turned for a bounded time only.
        IPONewStockActivity screen = Robolectric.buildActivity(IPONewStockActivity.class, in).create().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /** Forwards by page id from a plain screen, as the calling lists do; returns the intent started. */
    private static Intent forward(String pageId, Intent extras) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TradeForwardUtils.forward(from, pageId, extras);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + pageId, next);
        return next;
    }
}
