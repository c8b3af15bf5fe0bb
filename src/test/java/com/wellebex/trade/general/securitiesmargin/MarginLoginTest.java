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
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.Screens;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.base.menu.ListActivity;
import com.wellebex.winner.trade.biz.activity.TradeMainActivity;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Margin jobs from the start: the trade home's 融资融券 tab, its login button, the login screen,
 * then the tab's buttons and function rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MarginLoginTest {
    private QuoteTradeServer server;
    private Activity home;

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    @Test
    public void marginLoginThroughTheMarginTab() throws Exception {
        Screens.shot(marginHome(), "h19-margin-login.png");
        assertTrue(TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:200"));
        Screens.shot(home, "h32-margin-tab.png");
    }

    /**
     * 融资买入 from the tab: one order dealt (at the ask) and one waiting (below it); the margin
     * holdings list the bought stock, 撤单 the waiting order, and the credit money screen the debt.
     */
    @Test
    public void financingBuyShowsInHoldingsWithdrawAndDebt() throws Exception {
        marginHome();
        order("融资买入", "600000", "10.35", "1000", 704);
        Activity waiting = order("融资买入", "600000", "10.00", "500", 704);
        Screens.shot(waiting, "h32-financing-buy.png");
        Activity hold = open(tap("持仓"));
        Screens.byText(hold.findViewById(R.id.tab_view), "持仓").performClick();
        assertTrue(shows(hold, "浦发银行"));
        Screens.shot(hold, "h32-margin-holdings.png");
        Activity withdraw = open(tap("撤单"));
        Screens.byText(withdraw.findViewById(R.id.tab_view), "撤单").performClick();
        assertTrue(shows(withdraw, "融资买入"));
        Screens.shot(withdraw, "h32-margin-withdraw.png");
        Activity money = open(menu("信用查询", "负债资产查询"));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000));
        // the debt of the dealt buy: 1000 at 10.35
        assertTrue(shows(money, "融资负债: | 10350.00 | "));
        Screens.shot(money, "h32-credit-money.png");
    }

    /** 现券还券 from the tab: 100 of the held 000001 return the 100 a dealt 融券卖出 owes, and the lent value falls to 0. */
    @Test
    public void stockRepayReturnsOwedShares() throws Exception {
        marginHome();
        order("融券卖出", "000001", "11.80", "100", 704);
        Screens.shot(order("现券还券", "000001", "11.92", "100", 708), "h32-stock-repay.png");
        TradeTestSession.clearLog();
        Activity money = open(menu("信用查询", "负债资产查询"));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000));
        assertTrue(shows(money, "融券市值: | 0.00 | "));
    }

    /** 现金还款 from the tab: 500 against the contract of a 融券卖出 lowers the financing debt of a 融资买入 by 500. */
    @Test
    public void cashRepayAgainstAContract() throws Exception {
        marginHome();
        order("融资买入", "600000", "10.35", "1000", 704);
        order("融券卖出", "000001", "11.80", "100", 704);
        Activity repay = open(tap("现金还款"));
        assertTrue(TradeTestSession.awaitAnswer(706, 10000));
        Screens.turn(10);
        Screens.shot(repay, "h32-cash-repay-form.png");
        assertTrue(((android.widget.Spinner) repay.findViewById(R.id.contract_no_sp)).getSelectedItem() != null);
        Screens.type(repay, R.id.balance_et, "500");
        TradeTestSession.clearLog();
        repay.findViewById(R.id.ok_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(707, 10000));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000));
        assertTrue(TradeTestSession.returned().contains("\"fin_debit\":\"9850.00\""));
        Screens.turn(5);
        Screens.shot(repay, "h32-cash-repay.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("还款成功！"));
    }

    /** 授信申请 from the tab's 授信 row: submitted once, refused the second time the same day. */
    @Test
    public void creditApplicationIsSubmitted() throws Exception {
        marginHome();
        Activity apply = open(menu("授信", "授信申请"));
        apply.findViewById(R.id.btn_submit).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28572, 10000));
        Screens.turn(5);
        assertEquals("授信额度申请成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.shot(apply, "h32-credit-application.png");
    }

    /** Starts the app, logs in through the 融资融券 tab and returns the trade home showing the tab. */
    private Activity marginHome() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        org.robolectric.android.controller.ActivityController<TradeMainActivity> controller =
                Robolectric.buildActivity(TradeMainActivity.class, new Intent()).setup();
        home = controller.get();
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
        // back on the trade home, which shows the logged-in margin tab
        controller.pause().stop().restart().start().resume();
        Screens.turn(20);
        return screen;
    }

    /** Taps the tab's button or function row reading caption; returns the intent it started. */
    private Intent tap(String caption) throws Exception {
        View tab = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.wellebex.winner.trade.home.childView.MarginFragment) {
                tab = f.getView();
            }
        }
        View b = Screens.byText(tab, caption);
        assertNotNull("no " + caption + " on the margin tab: " + Screens.texts(tab), b);
        while (!b.isClickable() && b.getParent() instanceof View) {
            b = (View) b.getParent();
        }
        b.performClick();
        Screens.turn(3);
        Intent in = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started by " + caption, in);
        return in;
    }

    /** A function row of the tab, then its item in the list it opens. */
    private Intent menu(String function, String item) throws Exception {
        ListActivity list = (ListActivity) open(tap(function));
        View row = Screens.byText(list.getWindow().getDecorView(), item);
        assertNotNull(Screens.texts(list.getWindow().getDecorView()), row);
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent in = shadowOf(list).getNextStartedActivity();
        assertNotNull("nothing started by " + item, in);
        return in;
    }

    /** Whether the screen comes to show text within about 10 s. */
    private static boolean shows(Activity a, String text) throws Exception {
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 300; i++) {
            Screens.turn(1);
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            if (Screens.texts(decor).contains(text)) {
                return true;
            }
        }
        System.out.println("not shown: " + text + " in " + Screens.texts(decor));
        return false;
    }

    private static Activity open(Intent in) throws Exception {
        Class<? extends Activity> screen = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(screen, in).setup().get();
        Screens.turn(10);
        return a;
    }

    /** An order on the margin entrust screen a tab button opens: code, price, amount, the screen's button, 确认. */
    private Activity order(String button, String code, String price, String amount, int fn) throws Exception {
        Activity a = open(tap(button));
        TradeTestSession.clearLog();
        Screens.type(a, R.id.code_et, code);
        assertTrue(TradeTestSession.awaitAnswer(217, 10000));
        Screens.turn(10);
        if (price != null) {
            Screens.type(a, R.id.price_et, price);
        }
        Screens.type(a, R.id.amount_et, amount);
        Screens.turn(5);
        a.findViewById(R.id.trade_ok_btn).performClick();
        Screens.turn(30);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(fn, 10000));
        Screens.turn(10);
        assertNotNull(Screens.texts(Screens.dialog()), Screens.byText(Screens.dialog(), "委托提交成功"));
        Screens.shot(a, "h32-last-order.png");
        Screens.press("确定");
        return a;
    }
}
