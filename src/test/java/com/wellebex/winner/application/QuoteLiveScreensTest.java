package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridelia.event.MainActivity;
import com.bridelia.event.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.server.http.HttpStandIn;
import com.wellebex.trade.general.Screens;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.main.view.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockBlockActivity;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockDetailLandscapeActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.OptionFragment;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.business.webview.JsNormFunction;
import com.wellebex.winner.business.webview.WinnerHtmlActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The quote screens the start forwards to, fed by the stand-in quote server, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QuoteLiveScreensTest {

    /** One stand-in for the class: the app's network layer keeps its connection across tests. */
    private static QuoteTradeServer server;
    /** The HTTP servers' stand-in, on the port the app's address settings name. */
    private static HttpStandIn http;
    private ActivityController<StockDetailActivity> screen;
    private ActivityController<StockDetailActivity> stockScreen;
    private StockDetailActivity detail;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartPath.startServer();
        http = StartPath.startHttp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        http.stop();
    }

    @Before
    public void start() throws Exception {
        screen = StartPath.openStartScreen(server);
        detail = screen.get();
    }

    /** Leaves the screen as a user does, so it cancels its pushes. */
    @After
    public void leave() {
        screen.pause().stop().destroy();
        if (stockScreen != null) {
            stockScreen.pause().stop().destroy();
        }
    }

    /** The head shows the index as quoted (price, amount) and the 分时 tab draws its minute line. */
    @Test
    public void detailShowsTheIndexAndDrawsItsMinuteLine() throws Exception {
        assertEquals("10523.46", ((TextView) detail.findViewById(R.id.TV_price_current)).getText().toString());
        // 成交额: the stand-in's 4100亿 yuan, scaled back once by the SDK and once by the head
        assertEquals("4.100千亿", ((TextView) detail.findViewById(R.id.TV_earnings_atio_value)).getText().toString());
        StartPath.await("no 分时 line", StartShot.charted(detail, R.id.fenshi_view));
    }

    /** 日K, 周K and 月K each load their own bars and draw candles. */
    @Test
    public void dayWeekAndMonthTabsDrawCandles() throws Exception {
        MyTabView tabs = StartPath.find(detail.findViewById(R.id.stock_detail_view), MyTabView.class);
        int[] bars = new int[4];
        for (int tab = 1; tab <= 3; tab++) {
            final KlineView before = chart();
            final Object shown = before == null ? null : before.getQuoteKlinePacket();
            tabs.GetTabView().get(tab).performClick();
            StartPath.await("no bars for tab " + tab, new Callable<Boolean>() {
                public Boolean call() {
                    return chart() != null && chart().getQuoteKlinePacket() != null && chart().getQuoteKlinePacket() != shown;
                }
            });
            StartPath.await("no candles for tab " + tab, StartShot.charted(detail, R.id.kline_view));
            bars[tab] = chart().getQuoteKlinePacket().getDataSize();
        }
        // 90 days asked; the weeks and months of the stand-in's 320 days are fewer
        assertEquals(90, bars[1]);
        assertEquals(65, bars[2], 2);
        assertEquals(16, bars[3], 1);
    }

    /** A tap on the chart opens the landscape chart, which loads and draws the same period. */
    @Test
    public void tapOnTheChartOpensTheLandscapeChartWithData() throws Exception {
        StartPath.find(detail.findViewById(R.id.stock_detail_view), MyTabView.class).GetTabView().get(1).performClick();
        StartPath.await("no candles", StartShot.charted(detail, R.id.kline_view));
        StartPath.find(detail.findViewById(R.id.stock_detail_view), KlineViewMain.class).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(StockDetailLandscapeActivity.class.getName(), next.getComponent().getClassName());
        RuntimeEnvironment.setQualifiers("+land");
        final Activity land = Robolectric.buildActivity(StockDetailLandscapeActivity.class, next).setup().get();
        StartPath.await("empty landscape chart", StartShot.charted(land, R.id.kline_view));
        // the head's name and price come from the fields answer (1039) its own view asks
        StartPath.await("no name on the landscape head", new Callable<Boolean>() {
            public Boolean call() {
                return "深证成指".equals(((TextView) land.findViewById(R.id.stock_name)).getText().toString());
            }
        });
        assertEquals("10523.46", ((TextView) land.findViewById(R.id.new_price)).getText().toString());
        // the brush shows its art before a tap; the list beside the chart shows every indicator, and KDJ then RSI redraw the sub-chart
        assertTrue("no brush art", ((ImageView) land.findViewById(R.id.brush_iv)).getDrawable() != null);
        View chart = land.findViewById(R.id.kline_view);
        Bitmap[] drawn = new Bitmap[3];
        int[] rows = { 0, R.id.kdj, R.id.rsi };
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                land.findViewById(rows[i]).performClick();
                StartPath.save(StartPath.draw(land), "shot-landscape-" + ((TextView) land.findViewById(rows[i])).getText() + ".png");
            }
            drawn[i] = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
            chart.draw(new Canvas(drawn[i]));
            assertTrue("sub-chart unchanged", i == 0 || !drawn[i].sameAs(drawn[i - 1]));
        }
        ViewGroup list = (ViewGroup) land.findViewById(R.id.kdj).getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue(((TextView) row).getText() + " not shown", row.getVisibility() == View.GONE || row.getHeight() > 0 && row.getBottom() <= ((View) list.getParent()).getHeight());
        }
    }

    /** Back on the start's detail tells the main page beneath it (historyBack) and closes the detail over it. */
    @Test
    public void backOnTheStartsDetailClosesItOverTheMainPage() throws Exception {
        MainActivity page = WinnerApplication.getInstance().getMainActivity();
        detail.findViewById(R.id.left_back_button).performClick();
        assertTrue(detail.isFinishing());
        assertEquals("cordova.fireDocumentEvent('historyBack',{\"stockDetail\":\"stockDetail\"})", page.mWebview.getLastJavascript());
        StartPath.save(StartPath.draw(page), "shot-start-main-page.png");
    }

    /** F10 from 600000's detail shows no settings button and closes on back; the start's detail's search asks the main page's and closes. */
    @Test
    public void f10ClosesOnBackAndSearchOnTheStartsDetailAsksTheMainPage() throws Exception {
        final MainActivity page = WinnerApplication.getInstance().getMainActivity();
        StockDetailActivity stock = openStock("sh_600000");
        assertTrue("no bottom bar", stock.findViewById(R.id.bmenu_more).isShown());
        stock.findViewById(R.id.bmenu_more).performClick();
        Screens.byText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "F10").performClick();
        Activity f10 = Robolectric.buildActivity(HtmlActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
        StartPath.save(StartPath.draw(f10), "shot-start-f10.png");
        assertFalse("settings button shown", f10.findViewById(R.id.set_button).isShown());
        f10.findViewById(R.id.left_back_button).performClick();
        assertTrue(f10.isFinishing());
        assertTrue(page.mWebview.getLastJavascript().startsWith("cordova.fireDocumentEvent('historyBack'"));
        detail.findViewById(R.id.search_button).performClick();
        assertEquals("cordova.fireDocumentEvent('showStockSearchView')", page.mWebview.getLastJavascript());
        StartPath.await("the detail stays after search", new Callable<Boolean>() {
            public Boolean call() {
                return detail.isFinishing();
            }
        });
    }

    /** 600000's head 更多 opens the stock's window over the detail, and the window's close shuts it. */
    @Test
    public void headMoreOpensTheStocksWindowAndItsCloseShutsIt() throws Exception {
        StockDetailActivity stock = openStock("sh_600000");
        stock.findViewById(R.id.load_more).performClick();
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        Bitmap b = StartPath.draw(stock);
        Canvas c = new Canvas(b);
        c.drawColor(0x55000000);
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        content.draw(c);
        StartPath.save(b, "shot-stock-head-more.png");
        // its figures carry their names
        assertTrue(Screens.byText(content, "委比") != null);
        content.findViewById(R.id.close_detail_window).performClick();
        assertFalse(window.isShowing());
    }

    /** 添加自选 on 600000's detail with no user logged in asks the main page to log in and closes the detail. */
    @Test
    public void addToMineWithNoUserAsksTheMainPageToLogIn() throws Exception {
        StockDetailActivity stock = openStock("sh_600000");
        StartPath.save(StartPath.draw(stock), "shot-stock-add-mine.png");
        stock.findViewById(R.id.bmenu_addordel).performClick();
        assertTrue(WinnerApplication.getInstance().getMainActivity().mWebview.getLastJavascript()
                .startsWith("cordova.fireDocumentEvent('showLoginView',{\"stockCode\":"));
        assertTrue(stock.isFinishing());
    }

    /**
     * The main page's signed-in user (its second 股票详情 button): 添加自选 puts the stock in the user's
     * list, so the detail opened again reads 删除自选, whose tap takes it out again.
     */
    @Test
    public void addToMineThenDeleteForTheMainPagesUser() throws Exception {
        MainActivity page = WinnerApplication.getInstance().getMainActivity();
        java.io.InputStream in = page.getAssets().open("www/index.html");
        String html = new String(readAll(in), StandardCharsets.UTF_8);
        java.util.regex.Matcher user = java.util.regex.Pattern.compile("var user = '([^']+)'").matcher(html);
        assertTrue("no signed-in user on the main page", user.find());
        assertTrue(html.contains("call('showStockDetail', ['sz_000001', user, '0', ''])"));
        String[] labels = { "添加自选", "删除自选", "添加自选" };
        for (int i = 0; i < 2; i++) {
            StockDetailActivity stock = openStock("sz_000001", user.group(1));
            awaitLabel(stock, labels[i]);
            stock.findViewById(R.id.bmenu_addordel).performClick();
            awaitLabel(stock, labels[i + 1]);
            assertTrue(page.mWebview.getLastJavascript(), page.mWebview.getLastJavascript().startsWith(
                    "cordova.fireDocumentEvent('updateOptionalStock',{\"stockCode\":\"sz_000001\",\"action\":\"" + (i == 0 ? "add" : "delete")));
            stockScreen.pause().stop().destroy();
            stockScreen = null;
        }
    }

    private static void awaitLabel(final StockDetailActivity stock, final String label) throws Exception {
        StartPath.await("the button does not read " + label, new Callable<Boolean>() {
            public Boolean call() {
                return label.equals(((TextView) stock.findViewById(R.id.add_my_stock_text)).getText().toString());
            }
        });
    }

    /**
     * 600000's head 更多 shows 量比: today's volume (in hands, as the head and the day K's last bar
     * show it) over the average of the five days before, as the day K lists them.
     */
    @Test
    public void headMoreShowsTheVolumeRatioOverTheFiveDaysBefore() throws Exception {
        final StockDetailActivity stock = openStock("sh_600000");
        StartPath.find(stock.findViewById(R.id.stock_detail_view), MyTabView.class).GetTabView().get(1).performClick();
        StartPath.await("no day bars", new Callable<Boolean>() {
            public Boolean call() {
                KlineView k = StartPath.find(stock.findViewById(R.id.stock_detail_view), KlineView.class);
                return k != null && k.getQuoteKlinePacket() != null && k.getQuoteKlinePacket().getDataSize() > 6;
            }
        });
        com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket bars = StartPath.find(stock.findViewById(R.id.stock_detail_view), KlineView.class).getQuoteKlinePacket();
        int last = bars.getDataSize() - 1;
        bars.setIndex(last);
        long today = bars.getTotalDealAmount();
        double base = 0;
        for (int i = last - 5; i < last; i++) {
            bars.setIndex(i);
            base += bars.getTotalDealAmount() / 5.0;
        }
        // the day K's volume is the head's 成交量(手)
        assertEquals("成交量(手)", ((TextView) stock.findViewById(R.id.TV_earnings_atio)).getText().toString());
        assertEquals(com.wellebex.winner.tools.Tool.numberToStringWithUnit("" + today, 2),
                ((TextView) stock.findViewById(R.id.TV_earnings_atio_value)).getText().toString());
        stock.findViewById(R.id.load_more).performClick();
        final View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StartPath.await("no 量比", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) content.findViewById(R.id.TV_volume_rate_value)).getText().toString().matches("[0-9.]+");
            }
        });
        double shown = Double.parseDouble(((TextView) content.findViewById(R.id.TV_volume_rate_value)).getText().toString());
        assertTrue("量比 " + shown, shown > 0);
        // the whole day (240 minutes) is dealt, so the ratio is the day's volume over the base
        assertEquals(today / base, shown, 0.02);
    }

    /**
     * On a stock's landscape 日K a long press turns the function button into 历史分时: the day picked
     * shows its minute line (0x304), and 前一日 the line of the trading day before.
     */
    @Test
    public void historyTrendShowsThePickedDayAndTheDayBefore() throws Exception {
        StockDetailActivity stock = openStock("sh_600000");
        StartPath.find(stock.findViewById(R.id.stock_detail_view), MyTabView.class).GetTabView().get(1).performClick();
        StartPath.await("no candles", StartShot.charted(stock, R.id.kline_view));
        StartPath.find(stock.findViewById(R.id.stock_detail_view), KlineViewMain.class).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        Activity land = Robolectric.buildActivity(StockDetailLandscapeActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
        StartPath.await("empty landscape chart", StartShot.charted(land, R.id.kline_view));
        KlineView chart = StartPath.find(land.getWindow().getDecorView(), KlineView.class);
        long t = android.os.SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, chart.getHeight() / 3f, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 3f, 0));
        // the cursor drawn tells the head its bar, which makes the function button 历史分时
        StartPath.draw(land);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("history", land.findViewById(R.id.function_btn).getTag());
        land.findViewById(R.id.function_btn).performClick();
        // the fourth bar from the end, then the one before it
        com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket bars = chart.getQuoteKlinePacket();
        String[] shown = { String.valueOf(bars.getDate(bars.getDataSize() - 4)), String.valueOf(bars.getDate(bars.getDataSize() - 5)) };
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(Integer.parseInt(shown[0].substring(0, 4)), Integer.parseInt(shown[0].substring(4, 6)) - 1, Integer.parseInt(shown[0].substring(6)));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final android.app.Dialog trend = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown[0] + ": " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                trend instanceof com.wellebex.winner.application.hsactivity.quote.base.items.HistroyTrendDialog);
        for (int i = 0; i < 2; i++) {
            final String date = shown[i];
            StartPath.await("no line of " + date, new Callable<Boolean>() {
                public Boolean call() {
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    View line = trend.findViewById(R.id.fenshi_view);
                    return date.equals(((TextView) trend.findViewById(R.id.date_tv)).getText().toString()) && StartPath.chartPixels(line) > 500;
                }
            });
            Screens.shot(land, "shot-history-trend-" + date + ".png");
            trend.findViewById(R.id.histroy_trend_prev).performClick();
        }
    }

    /** The main page's showStockDetail for 创业板指 opens its detail with the index's figures. */
    @Test
    public void chiNextIndexDetailShowsItsFigures() throws Exception {
        final StockDetailActivity index = openStock("sz399006");
        StartPath.await("no price of 创业板指", new Callable<Boolean>() {
            public Boolean call() {
                return "2163.88".equals(((TextView) index.findViewById(R.id.TV_price_current)).getText().toString());
            }
        });
        StartPath.save(StartPath.draw(index), "shot-detail-399006.png");
        assertTrue(Screens.texts(index.getWindow().getDecorView()).contains("创业板指"));
        // an index has no trade menu
        assertEquals(View.GONE, index.findViewById(R.id.bottomMenuView).getVisibility());
    }

    /** The bottom menu's 更多 and its K线 item open the K-line screen on the stock shown, which draws its candles. */
    @Test
    public void klineMenuItemOpensTheKlineScreenWithCandles() throws Exception {
        String[][] stocks = { { "sh_600000", "浦发银行" }, { "sz_000001", "平安银行" } };
        for (String[] s : stocks) {
            StockDetailActivity stock = openStock(s[0]);
            final TextView price = (TextView) stock.findViewById(R.id.TV_price_current), value = (TextView) stock.findViewById(R.id.TV_total_amount_value);
            StartPath.await("no head figures on the detail of " + s[0], () -> price.getText().toString().matches("[0-9.]+") && value.getText().length() > 0);
            stock.findViewById(R.id.bmenu_more).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.widget_menu_kline).performClick();
            Intent next = shadowOf(stock).getNextStartedActivity();
            assertEquals(KlineActivity.class.getName(), next.getComponent().getClassName());
            Activity kline = Robolectric.buildActivity(KlineActivity.class, next).setup().get();
            assertEquals(s[1], ((TextView) kline.findViewById(R.id.title_text)).getText().toString());
            StartPath.await("no candles on the K-line screen of " + s[0], StartShot.charted(kline, R.id.kline_view));
            StartPath.save(StartPath.draw(kline), "shot-kline-" + s[0] + ".png");
            // its head shows the price and figures the detail's head holds, which it does not ask again
            for (int id : new int[] { R.id.TV_price_current, R.id.TV_last_close_value, R.id.TV_total_amount_value }) {
                assertEquals(((TextView) stock.findViewById(id)).getText().toString(), ((TextView) kline.findViewById(id)).getText().toString());
            }
            // the head names each figure beside it: 昨收, 最高, 最低 and the four the stock's kind names
            int[][] pairs = { { R.id.zuoshou_label, R.id.TV_last_close_value }, { R.id.TV_highest_assets, R.id.TV_highest_assets_value },
                    { R.id.TV_lowest_assets_label, R.id.TV_lowest_assets_value }, { R.id.TV_earnings_atio, R.id.TV_earnings_atio_value },
                    { R.id.TV_total_assets, R.id.TV_total_assets_value }, { R.id.tv_huanshou_label, R.id.TV_huanshou_value },
                    { R.id.TV_total_amount_label, R.id.TV_total_amount_value } };
            for (int[] p : pairs) {
                TextView name = (TextView) kline.findViewById(p[0]), figure = (TextView) kline.findViewById(p[1]);
                assertTrue(name.getText() + " unnamed or hidden", name.getText().length() > 0 && name.isShown() && figure.isShown());
                assertTrue(name.getText() + " not beside its figure", name.getRight() <= figure.getLeft() && name.getParent() == figure.getParent());
            }
            stockScreen.pause().stop().destroy();
            stockScreen = null;
        }
    }

    /** The bottom menu's 更多 shows its four rows by name, and its F10 opens the stock's F10 page (1-90). */
    @Test
    public void moreMenuNamesItsRowsAndItsF10OpensTheF10Page() throws Exception {
        StockDetailActivity stock = openStock("sh_600000");
        stock.findViewById(R.id.bmenu_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(menu.getMeasuredWidth(), menu.getMeasuredHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.WHITE);
        menu.draw(new android.graphics.Canvas(b));
        StartPath.save(b, "shot-detail-more-menu.png");
        for (String row : new String[] { "F10", "所属板块", "成交明细", "K线" }) {
            assertTrue("no " + row + " row", Screens.byText(menu, row) != null);
        }
        Screens.byText(menu, "F10").performClick();
        Intent next = shadowOf(stock).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F10", next.getStringExtra("activity_title_key"));
    }

    /** 更多's 成交明细 lists the stock's latest deals, the newest at its last price. */
    @Test
    public void moreMenuDealsRowListsTheStocksTicks() throws Exception {
        String[][] stocks = { { "sh_600000", "10.35" }, { "sz_000001", "11.92" } };
        for (String[] s : stocks) {
            Activity deals = openFromMore(s[0], R.id.widget_menu_mingxi, ChengjiaomingxiActivity.class);
            final ListView list = (ListView) deals.findViewById(R.id.listview);
            StartPath.await("no ticks for " + s[0], new Callable<Boolean>() {
                public Boolean call() {
                    return list.getAdapter() != null && list.getAdapter().getCount() > 0;
                }
            });
            View newest = list.getAdapter().getView(0, null, list);
            assertEquals("14:59", ((TextView) newest.findViewById(R.id.time_tv)).getText().toString());
            assertEquals(s[1], ((TextView) newest.findViewById(R.id.price_tv)).getText().toString());
            StartPath.save(StartPath.draw(deals), "shot-deals-" + s[0] + ".png");
            assertHeaderOver(list, "时间", "成交价", "成交量(手)");
        }
    }

    /** 更多's 所属板块 lists the blocks the stock belongs to, each with its index's change. */
    @Test
    public void moreMenuBlocksRowListsTheStocksBlocks() throws Exception {
        String[][] stocks = { { "sh_600000", "银行 上海板块 融资融券" }, { "sz_000001", "银行 深圳板块 融资融券" } };
        for (String[] s : stocks) {
            Activity blocks = openFromMore(s[0], R.id.widget_menu_guanlianbankuai, StockBlockActivity.class);
            final ListView list = StartPath.find(blocks.getWindow().getDecorView(), ListView.class);
            StartPath.await("no blocks for " + s[0], new Callable<Boolean>() {
                public Boolean call() {
                    return list.getAdapter() != null && list.getAdapter().getCount() > 0;
                }
            });
            StartPath.save(StartPath.draw(blocks), "shot-blocks-" + s[0] + ".png");
            assertHeaderOver(list, "板块名称", "指数", "涨跌幅");
            String names = "";
            for (int i = 0; i < list.getChildCount(); i++) {
                names += " " + StartPath.find(list.getChildAt(i), TextView.class).getText();
            }
            assertEquals(s[1], names.trim());
            // 银行: 10.35, 6.48 and 11.92 summed against 10.20, 6.52 and 11.80
            assertTrue(Screens.byText(list.getChildAt(0), "0.81%") != null);
        }
    }

    /** The list's column names stand above it, left to right. */
    private static void assertHeaderOver(ListView list, String... names) {
        View screen = list.getRootView();
        int[] at = new int[2], listAt = new int[2];
        list.getLocationInWindow(listAt);
        int right = Integer.MIN_VALUE;
        for (String name : names) {
            View cell = Screens.byText(screen, name);
            assertTrue("no column " + name, cell != null && cell.isShown());
            cell.getLocationInWindow(at);
            assertTrue(name + " not over the list", at[1] + cell.getHeight() <= listAt[1]);
            assertTrue(name + " out of order", at[0] > right);
            right = at[0];
        }
    }

    /** The screen that the 更多 menu's row opens on the detail of symbol. */
    private <T extends Activity> T openFromMore(String symbol, int row, Class<T> type) throws Exception {
        if (stockScreen != null) {
            stockScreen.pause().stop().destroy();
        }
        StockDetailActivity stock = openStock(symbol);
        stock.findViewById(R.id.bmenu_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        Intent next = shadowOf(stock).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The 操作 tab shows the stock's operation advice, its signals and the profit line of dealing on them. */
    @Test
    public void operationTabShowsSignalsAndTheirProfitLine() throws Exception {
        final StockDetailActivity stock = openStock("sh_600000");
        MyTabView tabs = (MyTabView) stock.findViewById(R.id.mytabview);
        tabs.GetTabView().get(1).performClick();
        tabs.GetTabView().get(0).performClick();
        final ListView signals = (ListView) stock.findViewById(R.id.lv_optListView);
        StartPath.await("no signals", new Callable<Boolean>() {
            public Boolean call() {
                return signals.getAdapter() != null && signals.getAdapter().getCount() > 0;
            }
        });
        View first = signals.getAdapter().getView(0, null, signals);
        assertEquals("均线", ((TextView) first.findViewById(R.id.tv_opt_signal)).getText().toString());
        // the advice is the latest crossing of the averages, the list's first row
        assertEquals(((TextView) first.findViewById(R.id.tv_opt_bs)).getText().toString(),
                ((TextView) stock.findViewById(R.id.tv_singleType)).getText().toString());
        StartPath.await("no profit line", StartShot.charted(stock, R.id.lineChartView));
        StartPath.save(scrolledDown(stock), "shot-detail-operation.png");
    }

    /** A signal row tapped and the detail left at once: the tap's delayed close then fails nowhere. */
    @Test
    public void signalTappedThenDetailLeftClosesQuietly() throws Exception {
        final StockDetailActivity stock = openStock("sh_600000");
        final ListView signals = (ListView) stock.findViewById(R.id.lv_optListView);
        StartPath.await("no signals", new Callable<Boolean>() {
            public Boolean call() {
                return signals.getAdapter() != null && signals.getAdapter().getCount() > 0;
            }
        });
        final Throwable[] failed = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                failed[0] = e;
            }
        });
        try {
            signals.performItemClick(null, 0, 0);
            stockScreen.pause().stop().destroy();
            stockScreen = null;
            Thread.sleep(800);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(String.valueOf(failed[0]), failed[0] == null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The signals fragment as the system recreates it (empty constructor, saved arguments) still lists the stock's signals. */
    @Test
    public void recreatedSignalsFragmentListsTheStocksSignals() throws Exception {
        StockDetailActivity stock = openStock("sh_600000");
        final android.app.Fragment restored = android.app.Fragment.instantiate(stock,
                OptionFragment.class.getName(), stock.getFragmentManager().findFragmentById(R.id.fl_fragGroup).getArguments());
        stock.getFragmentManager().beginTransaction().replace(R.id.fl_fragGroup, restored).commitNow();
        StartPath.await("no signals", new Callable<Boolean>() {
            public Boolean call() {
                ListView signals = (ListView) restored.getView().findViewById(R.id.lv_optListView);
                return signals.getAdapter() != null && signals.getAdapter().getCount() > 0;
            }
        });
    }

    /** 新闻, 公告 and 研报 each list the stock's items, today's news telling the price the head shows. */
    @Test
    public void newsNoticeAndReportTabsListTheStocksItems() throws Exception {
        final StockDetailActivity stock = openStock("sh_600000");
        String[] expected = { "股份交易情况公告", "浦发银行技术点评", "浦发银行(600000)收涨1.47%，报10.35元" };
        for (int tab : new int[] { 2, 3, 1 }) {
            ((MyTabView) stock.findViewById(R.id.mytabview)).GetTabView().get(tab).performClick();
            final String title = expected[tab == 1 ? 2 : tab - 2];
            StartPath.await("no " + title, new Callable<Boolean>() {
                public Boolean call() {
                    ListView l = (ListView) stock.findViewById(R.id.lv_detail_of_stock);
                    return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 1 && ((TextView) l.getAdapter()
                            .getView(0, null, l).findViewById(R.id.title)).getText().toString().contains(title);
                }
            });
            StartPath.save(scrolledDown(stock), "shot-detail-list-" + tab + ".png");
        }
        // a news row opens its article
        ListView news = (ListView) stock.findViewById(R.id.lv_detail_of_stock);
        View row = news.getChildAt(0) != null ? news.getChildAt(0) : news.getAdapter().getView(0, null, news);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        row.findViewById(R.id.news_item_rl).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.bridelia.stockscontest.deal.gaiban.ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        final Activity article = Robolectric.buildActivity(com.bridelia.stockscontest.deal.gaiban.ArticleDetailActivity.class, next).setup().get();
        StartPath.await("no article", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) article.findViewById(R.id.article_content)).getText().length() > 0;
            }
        });
        assertEquals(title, ((TextView) article.findViewById(R.id.article_title)).getText().toString());
        StartPath.save(StartPath.draw(article), "shot-news-article.png");
        assertTrue("article body above its title", article.findViewById(R.id.article_title).getTop()
                < article.findViewById(R.id.article_content).getTop());
        // its bar's 返回 leaves it
        Screens.byText(article.getWindow().getDecorView(), "返回").performClick();
        assertTrue(article.isFinishing());
        // a pull at the list's end adds the next page each time
        for (final int rows : new int[] { 20, 30 }) {
            pullUp(stock);
            StartPath.await("no page up to " + rows, new Callable<Boolean>() {
                public Boolean call() {
                    return ((ListView) stock.findViewById(R.id.lv_detail_of_stock)).getAdapter().getCount() == rows;
                }
            });
        }
    }

    /** The detail screen a web page's forwardStockDetail opens lists the stock's news under 新闻. */
    @Test
    public void newsTabListsRowsOnTheDetailAWebPageOpens() throws Exception {
        final StockDetailActivity stock = openFromPage("600000", 0x1101);
        ((MyTabView) stock.findViewById(R.id.mytabview)).GetTabView().get(1).performClick();
        StartPath.await("no news rows", new Callable<Boolean>() {
            public Boolean call() {
                ListView l = (ListView) stock.findViewById(R.id.lv_detail_of_stock);
                return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 1 && ((TextView) l.getAdapter()
                        .getView(0, null, l).findViewById(R.id.title)).getText().toString().startsWith("浦发银行(600000)");
            }
        });
        StartPath.save(scrolledDown(stock), "shot-web-detail-news.png");
        // the 分时 chart's 叠加 button holds its word within its height
        android.widget.Button overlap = (android.widget.Button) stock.findViewById(R.id.trend_overlap);
        assertTrue("叠加 clipped", overlap.getLayout().getHeight() <= overlap.getHeight() - overlap.getPaddingTop() - overlap.getPaddingBottom());
        // its tap offers the indexes to lay over the chart
        overlap.performClick();
        android.widget.PopupWindow indexes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        com.bridelia.deal.BrideliaDealScreensTest.saveView(indexes.getContentView(), "shot-overlap-popup.png");
    }

    /** 上证 picked to lay over the 分时 chart and cancelled before its answer: the answer leaves the chart plain. */
    @Test
    public void overlapCancelledBeforeItsAnswerLeavesTheChartPlain() throws Exception {
        final StockDetailActivity stock = openFromPage("600000", 0x1101);
        android.widget.Button overlap = (android.widget.Button) stock.findViewById(R.id.trend_overlap);
        overlap.performClick();
        View indexes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        indexes.findViewById(R.id.shang_zheng_zhi_shu).performClick();
        overlap.performClick();
        indexes.findViewById(R.id.cancle_btn).performClick();
        // the pick's answer is handled after the cancel
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        Object chart = org.robolectric.util.ReflectionHelpers.getField(StartPath.find(stock.getWindow().getDecorView(),
                com.wellebex.winner.application.hsactivity.quote.main.view.FenshiMainView.class), "fenshiView");
        assertEquals("overlay drawn after its cancel", null, (Object) org.robolectric.util.ReflectionHelpers.getField(chart, "overlapData"));
    }

    /** A drag to the left on a K-line chart whose bars have not arrived yet leaves the chart empty and open. */
    @Test
    public void dragOnAKlineChartBeforeItsBarsLeavesItEmpty() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KlineView chart = new KlineView(host);
        new android.widget.FrameLayout(host).addView(chart);
        long t = android.os.SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 300, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 400, 300, 0));
        assertEquals(null, chart.getQuoteKlinePacket());
    }

    /** A tap on the detail screen's head opens the stock's F10 page, which the HTTP stand-in serves from its quote. */
    @Test
    public void headOpensTheF10PageFromTheHttpStandIn() throws Exception {
        final StockDetailActivity stock = openFromPage("600000", 0x1101);
        // 市盈率: the price over the half year's earnings per share (10.20/12), scaled by the 2 quarters reported
        StartPath.await("no P/E on the head", new Callable<Boolean>() {
            public Boolean call() {
                return "6.09".equals(((TextView) stock.findViewById(R.id.TV_huanshou_value)).getText().toString());
            }
        });
        stock.findViewById(R.id.head_layout).performClick();
        Intent next = shadowOf(stock).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        Activity f10 = Robolectric.buildActivity(HtmlActivity.class, next).setup().get();
        String url = shadowOf(StartPath.find(f10.findViewById(R.id.help_contents), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(http.base() + "/trade_dbzq/stock/stocks_business_app.html?stock_code=600000.SS&"));
        String page = new String(readAll(new URL(url).openStream()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("浦发银行 600000") && page.contains("<td>昨收</td><td>10.20</td>"));
        StartPath.save(StartPath.draw(f10), "shot-f10.png");
        TextView title = (TextView) f10.findViewById(R.id.title_text);
        assertTrue("no F10 title", "F10".equals(title.getText().toString()) && title.getHeight() > 0 && title.isShown());
    }

    /** The detail screen of code (of quote type codeType) that a web page's forwardStockDetail opens. */
    private StockDetailActivity openFromPage(String code, int codeType) throws Exception {
        Thread.sleep(600);
        BusinessApplication.init(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(WinnerHtmlActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1:9/h5.html")).setup().get();
        ((JsNormFunction) shadowOf((WebView) page.findViewById(com.wellebex.winner.business.R.id.web_view))
                .getJavascriptInterface("winner")).hsJsFunction("{\"funType\":\"forward\",\"funName\":\"forwardStockDetail\","
                        + "\"provider\":{\"providerName\":\"tzyj\"},\"stockCode\":\"" + code + "\",\"stockType\":" + codeType + "}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
        stockScreen = Robolectric.buildActivity(StockDetailActivity.class, next).setup();
        return stockScreen.get();
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    /** The stock detail call for symbol (prefix_code) that the start's main page makes. */
    private StockDetailActivity openStock(String symbol) throws Exception {
        return openStock(symbol, "");
    }

    /** The same call for the main page's signed-in user (its showStockDetail second argument). */
    private StockDetailActivity openStock(String symbol, String user) throws Exception {
        // ForwardUtils drops a second start of the detail screen within 500 ms of the start's
        Thread.sleep(600);
        MainActivity page = WinnerApplication.getInstance().getMainActivity();
        ((CordovaWebView.Bridge) shadowOf(page.mWebview).getJavascriptInterface("_cordovaNative"))
                .exec(0, "JSInterfacePlugin", "showStockDetail", "JSInterfacePlugin1", "[\"" + symbol + "\",\"" + user + "\",\"0\",\"\"]");
        final Intent[] next = new Intent[1];
        StartPath.await("no stock detail opened", new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(StockDetailActivity.class.getName(), next[0].getComponent().getClassName());
        stockScreen = Robolectric.buildActivity(StockDetailActivity.class, next[0]).setup();
        return stockScreen.get();
    }

    /** A finger drawn up the screen's pull area at its end, past the pull's threshold. */
    private static void pullUp(Activity activity) {
        PullToRefreshScrollView pull = (PullToRefreshScrollView) activity.findViewById(R.id.pull_refresh_scrollview);
        scrolledDown(activity);
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = { 1500, 1400, 1000, 600 };
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == ys.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, 500, ys[Math.min(i, ys.length - 1)], 0));
        }
    }

    /** The screen drawn with its scroll area at the end, where the tabs' content is. */
    private static android.graphics.Bitmap scrolledDown(Activity activity) {
        StartPath.draw(activity);
        ScrollView scroll = ((PullToRefreshScrollView) activity.findViewById(R.id.pull_refresh_scrollview)).getRefreshableView();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        return StartPath.draw(activity);
    }

    private KlineView chart() {
        return StartPath.find(detail.findViewById(R.id.stock_detail_view), KlineView.class);
    }

    /** 600000's bottom 更多 opens its popup with its four items alone, 成交明细 to K线, one under another. */
    @Test
    public void bottomMoreShowsItsFourItemsAlone() throws Exception {
        StockDetailActivity stock = openStock("sh_600000");
        stock.findViewById(R.id.bmenu_more).performClick();
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, window.getWidth(), content.getMeasuredHeight());
        Bitmap b = StartPath.draw(stock);
        Canvas c = new Canvas(b);
        c.translate(1080 - window.getWidth(), 1920 - stock.findViewById(R.id.bmenu_more).getHeight() - content.getMeasuredHeight());
        window.getBackground().setBounds(0, 0, window.getWidth(), content.getMeasuredHeight());
        window.getBackground().draw(c);
        content.draw(c);
        StartPath.save(b, "shot-stock-bottom-more.png");
        assertEquals("成交明细 | 所属板块 | F10 | K线 | ", Screens.texts(content));
        String[] items = {"成交明细", "所属板块", "F10", "K线"};
        for (int i = 0; i < items.length; i++) {
            View item = Screens.byText(content, items[i]);
            assertTrue(items[i] + " not shown", item.isShown() && item.getHeight() > 0);
            assertTrue(items[i] + " not under the one before", i == 0 || item.getTop() >= Screens.byText(content, items[i - 1]).getBottom());
        }
        assertEquals("the first item is not at the top", 0, Screens.byText(content, items[0]).getTop());
    }
}
