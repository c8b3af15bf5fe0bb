package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridelia.event.R;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockDetailLandscapeActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.model.MenuItem;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    private ActivityController<StockDetailActivity> screen;
    private StockDetailActivity detail;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartPath.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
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
        Activity land = Robolectric.buildActivity(StockDetailLandscapeActivity.class, next).setup().get();
        StartPath.await("empty landscape chart", StartShot.charted(land, R.id.kline_view));
    }

    /** The bottom menu's K线 item opens the K-line screen on the stock, which draws its candles. */
    @Test
    public void klineMenuItemOpensTheKlineScreenWithCandles() throws Exception {
        Method item = detail.getClass().getSuperclass().getDeclaredMethod("onMyButtomMenuItemClicked", View.class, MenuItem.class);
        item.setAccessible(true);
        item.invoke(detail, null, new MenuItem(R.string.mt_KXian, 0));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KlineActivity.class.getName(), next.getComponent().getClassName());
        Activity kline = Robolectric.buildActivity(KlineActivity.class, next).setup().get();
        assertEquals("深证成指", ((TextView) kline.findViewById(R.id.title_text)).getText().toString());
        StartPath.await("no candles on the K-line screen", StartShot.charted(kline, R.id.kline_view));
    }

    private KlineView chart() {
        return StartPath.find(detail.findViewById(R.id.stock_detail_view), KlineView.class);
    }
}
