package com.wellebex.winner.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;
import com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.stock.HsTradeMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The ordinary trade from the start under WinnerApplication against the stand-in's counter: the
 * detail screen's buy, the buy and sell forms with their confirm dialogs, the withdraw tab and the
 * holdings tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrdinaryTradeTest {
    private QuoteTradeServer server;

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    /** Draws the view (a screen's or a dialog's window) into target/name.png. */
    public static void shot(View decor, String name) throws Exception {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(1080, Math.max(1, decor.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File("target/" + name + ".png"));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Draws the view as {@link #shot(View, String)} does, each shown WebView standing in as the
     * text of the page it was given (its data, or the asset file its url names) in its place and
     * size, since the host draws no web page.
     */
    public static void shotWithPages(View decor, String name) throws Exception {
        java.util.List<View[]> swapped = new java.util.ArrayList<View[]>();
        swapPages(decor, swapped);
        try {
            shot(decor, name);
        } finally {
            for (View[] pair : swapped) {
                ViewGroup parent = (ViewGroup) pair[1].getParent();
                int at = parent.indexOfChild(pair[1]);
                parent.removeViewAt(at);
                parent.addView(pair[0], at);
            }
        }
    }

    /** The page a WebView was given: its data, or the text of the asset file its url names. */
    public static String page(android.webkit.WebView web) throws Exception {
        org.robolectric.shadows.ShadowWebView shadow = org.robolectric.Shadows.shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        if (url != null && url.startsWith("file:///android_asset/")) {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets",
                    url.substring("file:///android_asset/".length()))), "UTF-8");
        }
        return shadow.getLastLoadDataWithBaseURL() == null ? null : shadow.getLastLoadDataWithBaseURL().data;
    }

    private static void swapPages(View v, java.util.List<View[]> swapped) throws Exception {
        if (v instanceof android.webkit.WebView && v.isShown() && page((android.webkit.WebView) v) != null) {
            TextView text = new TextView(v.getContext());
            text.setTextColor(android.graphics.Color.BLACK);
            text.setTextSize(15);
            text.setText(android.text.Html.fromHtml(page((android.webkit.WebView) v).replaceAll("(?s)<head>.*</head>", "")));
            ViewGroup parent = (ViewGroup) v.getParent();
            int at = parent.indexOfChild(v);
            parent.removeViewAt(at);
            parent.addView(text, at, v.getLayoutParams());
            swapped.add(new View[] {v, text});
            return;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            swapPages(((ViewGroup) v).getChildAt(i), swapped);
        }
    }

    /** The shown view under root showing exactly this text (or starting with it, for text ending in *), or null. */
    public static View withText(View root, String text) {
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (shown != null && (text.endsWith("*") ? shown.startsWith(text.substring(0, text.length() - 1))
                : text.equals(shown)) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Presses the button of the latest dialog that shows this word. */
    public static void press(String word) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View button = withText(d.getWindow().getDecorView(), word);
        assertNotNull("no " + word + " on the dialog", button);
        button.performClick();
    }

    public static View page(HsTradeMainActivity trade, int index) {
        TabViewPager pager = (TabViewPager) trade.findViewById(R.id.tab_pager);
        return (View) ((TabPageAdapter) pager.getAdapter()).geTabPages().get(index);
    }

    /** Opens a tab by its title, as a tap on the tab bar does. */
    public static View tab(HsTradeMainActivity trade, String title, int index) {
        withText(trade.findViewById(R.id.tab_view), title).performClick();
        return page(trade, index);
    }

    static int rows(View page) {
        ListView list = ((TitleListView) page.findViewById(R.id.trade_titlelist)).getListView();
        ListAdapter a = list.getAdapter();
        return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Types code (when given), price and amount into an entrust page's form, presses its button
     * and confirms the dialog; waits for the result dialog to show state (the counter's message
     * with the entrust number).
     */
    public static void order(View page, String code, String price, String amount, String state) throws Exception {
        final View form = page.findViewById(R.id.tradenormalentrustview);
        final TextView name = (TextView) form.findViewById(R.id.entrust_name_tv);
        if (code != null) {
            // typed into the code search field the form's keyboard opens
            ((EditText) page.findViewById(R.id.hs_trade_code_search_layout).findViewById(R.id.code_et)).setText(code);
        }
        assertTrue("code not resolved", TradeStandIn.await(() -> name.getText().toString().trim().length() > 0, 10000));
        ((EditText) form.findViewById(R.id.price_et)).setText(price);
        ((EditText) form.findViewById(R.id.amount_et)).setText(amount);
        page.findViewById(R.id.trade_ok_btn).performClick();
        assertTrue("no confirm dialog: " + ShadowToast.getTextOfLatestToast(), TradeStandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交易确认") != null, 10000));
        press("确认");
        assertTrue("order not accepted", TradeStandIn.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(state), 10000));
    }

    /** Logs in from the start as the trade pages ask, then opens the trade screen the login forwards to. */
    private HsTradeMainActivity trade(String pageId) throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        TradeStandIn.loginOk(new Intent().putExtra("next_activity_id", pageId));
        Intent in = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        assertNotNull("login forwarded nowhere", in);
        return Robolectric.buildActivity(HsTradeMainActivity.class, in).setup().get();
    }

    /**
     * From the start: the detail screen's buy asks for the login, then the buy form shows 600000
     * resolved; an order below the last price waits, is listed under 撤单 and withdrawn there.
     */
    @Test
    public void buyFromTheDetailScreenIsListedAndWithdrawn() throws Exception {
        Intent[] started = new Intent[1];
        server = TradeStandIn.startApp(started);
        Activity index = Robolectric.buildActivity(StockDetailActivity.class, started[0]).setup().get();
        Stock stock = new Stock();
        stock.setCodeInfo(new CodeInfo("600000", 0x1101));
        stock.setStockName("浦发银行");
        Thread.sleep(600); // ForwardUtils drops a second start of one screen within 500 ms
        ForwardUtils.openStockDetailActivity(index, stock);
        Intent in = TradeStandIn.nextStarted(StockDetailActivity.class, 5000);
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, in).setup().get();
        // the head's price, tapped once the quote of 600000 shows it
        final TextView price = (TextView) detail.findViewById(R.id.TV_price_current);
        assertTrue("no price on the detail", TradeStandIn.await(() -> "10.35".equals(price.getText().toString()), 10000));
        price.performClick();
        Intent login = TradeStandIn.nextStarted(HTLoginActivity.class, 5000);
        assertNotNull("buy opened no login", login);
        TradeStandIn.loginOk(login);
        Intent form = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        assertNotNull("login forwarded nowhere", form);
        HsTradeMainActivity trade = Robolectric.buildActivity(HsTradeMainActivity.class, form).setup().get();
        View buy = page(trade, 0);
        final TextView name = (TextView) buy.findViewById(R.id.tradenormalentrustview).findViewById(R.id.entrust_name_tv);
        assertTrue("600000 not resolved", TradeStandIn.await(() -> "浦发银行".equals(name.getText().toString()), 10000));
        final EditText formPrice = (EditText) buy.findViewById(R.id.tradenormalentrustview).findViewById(R.id.price_et);
        assertTrue("the detail's price not handed on: " + formPrice.getText(), TradeStandIn.await(() -> "10.35".equals(formPrice.getText().toString()), 10000));
        shot(trade.getWindow().getDecorView(), "trade-buy-form");
        order(buy, null, "10.30", "100", "委托已提交 委托号：");
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "trade-buy-accepted");
        press("确认");

        final View withdraw = tab(trade, "撤单", 2);
        assertTrue("order not listed", TradeStandIn.await(() -> rows(withdraw) == 1, 10000));
        shot(trade.getWindow().getDecorView(), "trade-withdraw-list");
        ListView list = ((TitleListView) withdraw.findViewById(R.id.trade_titlelist)).getListView();
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.title_list_items).performClick();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "trade-withdraw-confirm");
        press("确认");
        assertTrue("withdraw not accepted", TradeStandIn.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "撤单已提交*") != null, 10000));
        press("确认");
        assertTrue("withdrawn order still listed", TradeStandIn.await(() -> rows(withdraw) == 0, 10000));
    }

    public static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** All the texts under v, rows of its lists included. */
    public static String texts(View v) {
        StringBuilder all = new StringBuilder();
        if (v instanceof TextView) {
            all.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            ListAdapter a = ((ListView) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                all.append(texts(a.getView(i, null, (ListView) v)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** A buy at or above the last price is dealt at once: it shows under 持仓 and in 当日成交, and 可用资金 falls by its amount. */
    @Test
    public void dealtBuyShowsInHoldingsDealsAndFunds() throws Exception {
        HsTradeMainActivity trade = trade("1-21-4-1");
        order(page(trade, 0), "600000", "10.40", "100", "委托已成交 委托号：");
        press("确认");
        final View hold = tab(trade, "持仓", 3);
        // dealt at the last price 10.35: 1000000.00 - 1035.00
        assertTrue("holding or funds not shown", TradeStandIn.await(() -> texts(hold).contains("浦发银行")
                && texts(hold).contains("998965.00"), 10000));
        shot(trade.getWindow().getDecorView(), "trade-holdings");
        // the money card shows, and its 说明 explains the figures
        assertTrue("money card hidden", hold.findViewById(R.id.hold_value_enable_balance).isShown());
        hold.findViewById(R.id.tip_logo).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("可用资金："));
        final View query = tab(trade, "查询", 4);
        assertTrue(TradeStandIn.await(() -> withText(query, "当日成交") != null, 5000));
        ListView menu = (ListView) find(query, ListView.class);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (withText(menu.getChildAt(i), "当日成交") != null) {
                menu.performItemClick(menu.getChildAt(i), menu.getFirstVisiblePosition() + i, 0);
            }
        }
        Intent in = TradeStandIn.nextStarted(com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity.class, 5000);
        assertNotNull("当日成交 opened nothing", in);
        final Activity deals = Robolectric.buildActivity(com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity.class, in).setup().get();
        assertTrue("deal not listed", TradeStandIn.await(() -> texts(deals.getWindow().getDecorView()).contains("浦发银行"), 10000));
        shot(deals.getWindow().getDecorView(), "trade-deals");
    }

    /**
     * 买入 from the trade home: 600000 typed, the five-level panel shows five sell and five buy
     * levels, each price drawn in its colour (a transparent one shows nothing) beside its volume.
     */
    @Test
    public void buyFormShowsFiveLevelsOfTheTypedCode() throws Exception {
        Activity home = home();
        tap(home.getWindow().getDecorView(), "买入");
        Intent in = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        assertNotNull("买入 opened nothing", in);
        HsTradeMainActivity trade = Robolectric.buildActivity(HsTradeMainActivity.class, in).setup().get();
        View buy = page(trade, 0);
        ((EditText) buy.findViewById(R.id.hs_trade_code_search_layout).findViewById(R.id.code_et)).setText("600000");
        final View five = buy.findViewById(R.id.fiveprice_view);
        // around the last price 10.35, a hundredth apart
        assertTrue("no five levels: " + texts(five), TradeStandIn.await(() -> texts(five).startsWith(
                "卖五|10.40|13|卖四|10.39|16|卖三|10.38|20|卖二|10.37|27|卖一|10.36|41|"
                + "买一|10.34|41|买二|10.33|27|买三|10.32|20|买四|10.31|16|买五|10.30|13|"), 10000));
        for (String level : new String[] {"sell1", "sell5", "buy1", "buy5"}) {
            TextView price = (TextView) five.findViewById(trade.getResources().getIdentifier(level + "_price_tv", "id", trade.getPackageName()));
            assertTrue(level + " price not drawn", android.graphics.Color.alpha(price.getCurrentTextColor()) == 255);
        }
        // the panel shows no limit rows it never fills, and the day's chart above the form has the room
        assertNull(withText(five, "涨停"));
        shot(trade.getWindow().getDecorView(), "trade-buy-five-levels");
        View chart = buy.findViewById(R.id.time_sharing_main_view).findViewById(R.id.fenshi_view);
        assertTrue("chart " + chart.getHeight() + " px", chart.getHeight() > 400);
    }

    /** A held stock sold at or below the last price is dealt: the holding falls by the amount sold. */
    @Test
    public void sellOfAHeldStock() throws Exception {
        HsTradeMainActivity trade = trade("1-21-4-2");
        order(page(trade, 1), "000001", "11.80", "300", "委托编号：");
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "trade-sell-accepted");
        press("确定");
        final View hold = tab(trade, "持仓", 3);
        assertTrue("holding not lowered", TradeStandIn.await(() -> texts(hold).contains("平安银行")
                && texts(hold).contains("700"), 10000));
    }

    /** Buying with no code gives the code's own message and sends nothing. */
    @Test
    public void emptyCodeGivesItsMessage() throws Exception {
        HsTradeMainActivity trade = trade("1-21-4-1");
        View buy = page(trade, 0);
        ((EditText) buy.findViewById(R.id.tradenormalentrustview).findViewById(R.id.price_et)).setText("10.30");
        buy.findViewById(R.id.trade_ok_btn).performClick();
        assertTrue(TradeStandIn.await(() -> "代码不能为空！".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** A login with no page to go on to opens the trade home, which shows its function navigation. */
    @Test
    public void tradeHomeShowsItsFunctionNavigation() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        TradeStandIn.loginOk();
        Intent in = TradeStandIn.nextStarted(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class, 5000);
        assertNotNull("login opened no trade home", in);
        final Activity home = Robolectric.buildActivity(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class, in).setup().get();
        assertTrue("no function navigation", TradeStandIn.await(() -> texts(home.getWindow().getDecorView()).contains("新股申购")
                && texts(home.getWindow().getDecorView()).contains("银证转账"), 10000));
        shot(home.getWindow().getDecorView(), "trade-home");
    }

    /** With the session locked, the detail screen's buy asks for the trade password, then goes on to 买入. */
    @Test
    public void lockedSessionGoesOnToBuyAfterUnlocking() throws Exception {
        Intent[] started = new Intent[1];
        server = TradeStandIn.startApp(started);
        TradeStandIn.loginOk(new Intent().putExtra("is_only_login", true));
        com.wellebex.common.config.HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setLock(true);
        Activity detail = Robolectric.buildActivity(StockDetailActivity.class, started[0]).setup().get();
        Stock stock = new Stock();
        stock.setCodeInfo(new CodeInfo("600000", 0x1101));
        stock.setStockName("浦发银行");
        ForwardUtils.openBuyStockActivity(detail, stock, null, true, false, 0);
        Intent lock = TradeStandIn.nextStarted(com.wellebex.winner.trade.base.LockActivity.class, 5000);
        assertNotNull("buy opened no lock", lock);
        Robolectric.buildActivity(com.wellebex.winner.trade.base.LockActivity.class, lock).setup();
        View pwd = ShadowDialog.getLatestDialog().findViewById(R.id.pwdEt);
        ((EditText) find(pwd, EditText.class)).setText(TradeStandIn.PASSWORD);
        Intent buy = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        assertNotNull("unlocking went nowhere", buy);
        assertEquals(0, buy.getIntExtra("index", -1));
    }

    /** Locked after a buy, the result's 查看委托 asks for the trade password, then lists 当日委托 with the order. */
    @Test
    public void unlockFromTheBuyResultListsTheOrder() throws Exception {
        HsTradeMainActivity trade = trade("1-21-4-1");
        order(page(trade, 0), "600000", "10.20", "200", "委托已提交");
        com.wellebex.winner.business.utils.MyCount.getInstance().onFinish(); // trade_timeinterval idled past
        press("查看委托");
        Intent lock = TradeStandIn.nextStarted(com.wellebex.winner.trade.base.LockActivity.class, 5000);
        assertNotNull("查看委托 opened no lock", lock);
        Robolectric.buildActivity(com.wellebex.winner.trade.base.LockActivity.class, lock).setup();
        ((EditText) find(ShadowDialog.getLatestDialog().findViewById(R.id.pwdEt), EditText.class)).setText(TradeStandIn.PASSWORD);
        Intent in = TradeStandIn.nextStarted(HsTradeGeneralQueryActivity.class, 5000);
        assertNotNull("unlocking opened no 当日委托", in);
        final Activity query = Robolectric.buildActivity(HsTradeGeneralQueryActivity.class, in).setup().get();
        assertTrue("order not listed", TradeStandIn.await(() -> rows(query.getWindow().getDecorView()) == 1
                && texts(query.getWindow().getDecorView()).contains("浦发银行"), 10000));
        shot(query.getWindow().getDecorView(), "trade-unlock-entrusts");
    }


    /** Types code and amount into an entrust page switched to 市价, presses its button and confirms. */
    static void marketOrder(View page, String code, String amount) throws Exception {
        final View form = page.findViewById(R.id.tradenormalentrustview);
        final TextView name = (TextView) form.findViewById(R.id.entrust_name_tv);
        ((EditText) page.findViewById(R.id.hs_trade_code_search_layout).findViewById(R.id.code_et)).setText(code);
        assertTrue("code not resolved", TradeStandIn.await(() -> name.getText().toString().trim().length() > 0, 10000));
        form.findViewById(R.id.exchage_tv).performClick();
        ((EditText) form.findViewById(R.id.amount_et)).setText(amount);
        page.findViewById(R.id.trade_ok_btn).performClick();
        assertTrue("no confirm dialog", TradeStandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交易确认") != null, 10000));
        press("确认");
    }

    /** After a market buy, one 市价 sell confirm sends one order: 200 of the 1000 held are sold, once. */
    @Test
    public void marketSellAfterAMarketBuySendsOneOrder() throws Exception {
        HsTradeMainActivity trade = trade("1-21-4-1");
        marketOrder(page(trade, 0), "600000", "100");
        assertTrue("buy not dealt", TradeStandIn.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("委托已成交 委托号："), 10000));
        press("确认");
        marketOrder(tab(trade, "卖出", 1), "000001", "200");
        assertTrue("sell not accepted", TradeStandIn.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("委托编号："), 10000));
        TradeStandIn.await(() -> false, 2000); // a repeated order would have been sent by now
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "trade-market-sell-accepted");
        String result = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(result, 1, result.split("委托编号：", -1).length - 1);
        press("确定");
        final View hold = tab(trade, "持仓", 3);
        assertTrue("holding not 800", TradeStandIn.await(() -> texts(hold).contains("平安银行|800|800|"), 10000));
        shot(trade.getWindow().getDecorView(), "trade-market-sell-holdings");
    }

    /** Taps what shows the text under root: itself, or the row it stands in, as a tap on it does. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The trade home after a login with no page to go on to. */
    private Activity home() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        TradeStandIn.loginOk();
        Intent in = TradeStandIn.nextStarted(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class, 5000);
        assertNotNull("login opened no trade home", in);
        final Activity home = Robolectric.buildActivity(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class, in).setup().get();
        assertTrue("no function navigation", TradeStandIn.await(() -> withText(home.findViewById(R.id.dynamic_function_layout), "更多") != null, 10000));
        return home;
    }

    /** The function navigation's 更多 opens the more page with its function groups. */
    @Test
    public void moreOpensItsList() throws Exception {
        Activity home = home();
        tap(home.findViewById(R.id.dynamic_function_layout), "更多");
        Intent in = TradeStandIn.nextStarted(com.wellebex.winner.trade.biz.setting.TradeMoreSettingActivity.class, 5000);
        assertNotNull("更多 opened nothing", in);
        final Activity more = Robolectric.buildActivity(com.wellebex.winner.trade.biz.setting.TradeMoreSettingActivity.class, in).setup().get();
        assertTrue("no function groups", TradeStandIn.await(() -> texts(more.getWindow().getDecorView()).contains("常用功能"), 5000));
        shot(more.getWindow().getDecorView(), "trade-more");
    }

    /**
     * 适当性管理's risk questionnaire (28339) answered: its score and level (28340) show, and
     * 评估结果 then shows the level and the assessment's day.
     */
    @Test
    public void riskQuestionnaireIsAnsweredAndScored() throws Exception {
        Activity home = home();
        tap(home.findViewById(R.id.dynamic_function_layout), "适当性管理");
        Intent in = TradeStandIn.nextStarted(com.wellebex.winner.trade.base.menu.ListActivity.class, 5000);
        final Activity menu = Robolectric.buildActivity(com.wellebex.winner.trade.base.menu.ListActivity.class, in).setup().get();
        assertTrue(TradeStandIn.await(() -> withText(menu.getWindow().getDecorView(), "风险承受能力评估") != null, 5000));
        tap(menu.getWindow().getDecorView(), "风险承受能力评估");
        in = TradeStandIn.nextStarted(com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity.class, 5000);
        assertNotNull("the questionnaire not opened", in);
        final Activity paper = Robolectric.buildActivity(com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity.class, in).setup().get();
        assertTrue("no questions", TradeStandIn.await(() -> withText(paper.getWindow().getDecorView(), "长期(5年以上)") != null, 10000));
        // 1至5年 (3), 本金的10%以内 (3), 长期(5年以上) (3): 9 points, 稳健型
        tap(paper.getWindow().getDecorView(), "1至5年");
        tap(paper.getWindow().getDecorView(), "本金的10%以内");
        tap(paper.getWindow().getDecorView(), "长期(5年以上)");
        shot(paper.getWindow().getDecorView(), "trade-risk-questionnaire");
        tap(paper.getWindow().getDecorView(), "确定");
        assertTrue("not scored", TradeStandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的得分为9分，风险等级为稳健型"), 10000));
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "trade-risk-scored");
        Thread.sleep(600); // the forwarding drops a second start of one screen within 500 ms
        tap(menu.getWindow().getDecorView(), "评估结果");
        in = TradeStandIn.nextStarted(com.wellebex.winner.trade.biz.adequacy.special.STAdequacyShowAssessmentResultActivity.class, 5000);
        final Activity result = Robolectric.buildActivity(com.wellebex.winner.trade.biz.adequacy.special.STAdequacyShowAssessmentResultActivity.class, in).setup().get();
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertTrue("no result", TradeStandIn.await(() -> texts(result.getWindow().getDecorView()).contains("风险等级|稳健型|")
                && texts(result.getWindow().getDecorView()).contains(today), 10000));
        shot(result.getWindow().getDecorView(), "trade-risk-result");
    }

    /** A holding's 成本价 changes its cost (309); an empty price gives its message and sends nothing. */
    @Test
    public void costPriceOfAHoldingIsChanged() throws Exception {
        HsTradeMainActivity trade = trade("1-21-4-1");
        final View hold = tab(trade, "持仓", 3);
        assertTrue("no holding", TradeStandIn.await(() -> withText(hold, "平安银行") != null, 10000));
        tap(hold, "平安银行");
        assertTrue(TradeStandIn.await(() -> withText(hold, "成本价") != null, 5000));
        tap(hold, "成本价");
        Intent in = TradeStandIn.nextStarted(com.wellebex.winner.trade.biz.stock.ModifyCostPriceActivity.class, 5000);
        assertNotNull("成本价 opened nothing", in);
        Activity modify = Robolectric.buildActivity(com.wellebex.winner.trade.biz.stock.ModifyCostPriceActivity.class, in).setup().get();
        modify.findViewById(R.id.submit_button).performClick();
        assertEquals("修改价格不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.new_price)).setText("11.20");
        shot(modify.getWindow().getDecorView(), "i67-cost-price-form");
        String form = texts(modify.getWindow().getDecorView());
        assertTrue(form, form.contains("原成本价") && form.contains("新成本价") && form.contains("平安银行"));
        modify.findViewById(R.id.submit_button).performClick();
        assertTrue("not changed", TradeStandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成本价成功"), 10000));
        shot(modify.getWindow().getDecorView(), "trade-cost-price");
        tab(trade, "买入", 0);
        final View again = tab(trade, "持仓", 3);
        assertTrue("cost not shown", TradeStandIn.await(() -> texts(again).contains("平安银行|1000|1000|11.20|"), 10000));
        shot(trade.getWindow().getDecorView(), "trade-cost-price-holdings");
    }

    /** Draws the screen with the app's keyboard window, while it shows, over its bottom into target/name.png. */
    static void shot(Activity a, android.widget.PopupWindow keyboard, String name) throws Exception {
        Bitmap b = com.wellebex.winner.application.StartPath.draw(a);
        if (keyboard.isShowing()) {
            View k = keyboard.getContentView();
            k.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(keyboard.getHeight(), View.MeasureSpec.EXACTLY));
            k.layout(0, 0, 1080, keyboard.getHeight());
            Canvas c = new Canvas(b);
            c.translate(0, 1920 - keyboard.getHeight());
            k.draw(c);
        }
        com.wellebex.winner.application.StartPath.save(b, name + ".png");
    }

    /** A finger on the view: down, then up. */
    public static void touch(View v) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        TradeStandIn.await(() -> false, 100);
    }

    /** A finger on the field opens the app's keyboard: its window. */
    public static android.widget.PopupWindow keyboard(View field) throws Exception {
        touch(field);
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no keyboard", w != null && w.isShowing());
        return w;
    }

    /** Touches the keyboard's shown keys that read these words, one after the other. */
    public static void keys(android.widget.PopupWindow keyboard, String... words) throws Exception {
        for (String word : words) {
            View key = withText(keyboard.getContentView(), word);
            assertNotNull("no key " + word + ": " + texts(keyboard.getContentView()), key);
            touch(key);
        }
    }

    /**
     * 买入 from the trade home: a finger on 代码 opens the app's keyboard; 6, 0, 0 on its keys list
     * 浦发银行, whose row puts it in the form. On 卖出, ABC's p and f list it by its letters, and 隐藏
     * closes the keyboard.
     */
    @Test
    public void codeTypedOnTheAppsKeyboardFindsTheStock() throws Exception {
        Activity home = home();
        tap(home.getWindow().getDecorView(), "买入");
        Intent in = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        assertNotNull("买入 opened nothing", in);
        HsTradeMainActivity trade = Robolectric.buildActivity(HsTradeMainActivity.class, in).setup().get();
        // the host's activity reports no focused view by itself: it is told each one, as a device knows it
        trade.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                (was, now) -> org.robolectric.Shadows.shadowOf(trade).setCurrentFocus(now));
        View buy = page(trade, 0);
        View form = buy.findViewById(R.id.tradenormalentrustview);
        android.widget.PopupWindow keyboard = keyboard(form.findViewById(R.id.entrust_code_et));
        shot(trade, keyboard, "trade-code-keyboard");
        keys(keyboard, "6", "0", "0");
        final View search = buy.findViewById(R.id.hs_trade_code_search_layout);
        assertTrue("600 lists nothing: " + texts(search), TradeStandIn.await(() -> texts(search).contains("|600000|浦发银行|"), 10000));
        shot(trade, keyboard, "trade-code-keyboard-600");
        touch(search.findViewById(R.id.code_listview)); // on its first row, the one listed
        final TextView name = (TextView) form.findViewById(R.id.entrust_name_tv);
        assertTrue("row not in the form", TradeStandIn.await(() -> "浦发银行".equals(name.getText().toString()), 10000));
        assertEquals("600000", ((TextView) form.findViewById(R.id.entrust_code_et)).getText().toString());

        final View sell = tab(trade, "卖出", 1);
        keyboard = keyboard(sell.findViewById(R.id.tradenormalentrustview).findViewById(R.id.entrust_code_et));
        keys(keyboard, "ABC", "p", "f");
        final View letters = sell.findViewById(R.id.hs_trade_code_search_layout);
        assertTrue("pf lists nothing: " + texts(letters), TradeStandIn.await(() -> texts(letters).contains("|600000|浦发银行|"), 10000));
        shot(trade, keyboard, "trade-code-keyboard-pf");
        keys(keyboard, "隐藏");
        TradeStandIn.await(() -> false, 300);
        assertTrue(!keyboard.isShowing() && !trade.isFinishing());
    }

    /**
     * A buy of the fund 150018 银华稳进*, picked from the list its first digits typed on the app's keyboard give: the '*' in its name
     * brings the structured fund warning with its text and 取消/确定; 确定 sends the order.
     */
    @Test
    public void starFundBuyWarnsThenGoesOnToTheOrder() throws Exception {
        HsTradeMainActivity trade = trade("1-21-4-1");
        trade.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                (was, now) -> org.robolectric.Shadows.shadowOf(trade).setCurrentFocus(now));
        View buy = page(trade, 0);
        View form = buy.findViewById(R.id.tradenormalentrustview);
        android.widget.PopupWindow keyboard = keyboard(form.findViewById(R.id.entrust_code_et));
        keys(keyboard, "1", "5", "0", "0", "1");
        final View search = buy.findViewById(R.id.hs_trade_code_search_layout);
        assertTrue("150018 lists nothing: " + texts(search), TradeStandIn.await(() -> texts(search).contains("|150018|银华稳进*|"), 10000));
        touch(search.findViewById(R.id.code_listview));
        final TextView name = (TextView) form.findViewById(R.id.entrust_name_tv);
        assertTrue("row not in the form", TradeStandIn.await(() -> "银华稳进*".equals(name.getText().toString()), 10000));
        ((EditText) form.findViewById(R.id.price_et)).setText("1.030");
        ((EditText) form.findViewById(R.id.amount_et)).setText("100");
        buy.findViewById(R.id.trade_ok_btn).performClick();
        assertTrue("no warning: " + (ShadowDialog.getLatestDialog() == null ? ShadowToast.getTextOfLatestToast()
                : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())), TradeStandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.webkit.WebView.class) != null, 10000));
        View warning = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.webkit.WebView text = (android.webkit.WebView) find(warning, android.webkit.WebView.class);
        assertTrue(text.isShown() && page(text).contains("分级基金"));
        assertTrue(withText(warning, "取消").isShown() && withText(warning, "确定").isShown());
        shotWithPages(warning, "trade-star-fund-warning");
        press("确定");
        assertTrue("no confirm dialog", TradeStandIn.await(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交易确认") != null, 10000));
        press("确认");
        assertTrue("order not sent: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()), TradeStandIn.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("委托已成交 委托号："), 10000));
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "trade-star-fund-accepted");
    }
}
