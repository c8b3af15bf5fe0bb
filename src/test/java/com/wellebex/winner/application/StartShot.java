/*
 * Runs the full start against a Licensed QuoteTradeServer and an HttpStandIn on port 8080, then
 * walks the detail screen's K-line tabs, the landscape chart, a detail screen opened through a web
 * page's JavaScript bridge and the K-line screen from that screen's bottom menu, saving a PNG of
 * each under target/. Before each shot StartPath.await polls charted, which redraws the activity
 * and counts strong-coloured pixels in the chart, so a picture is saved only once data is drawn.
 * Both servers are stopped in the finally block.
 */
package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.bridelia.event.R;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.server.http.HttpStandIn;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockDetailLandscapeActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.business.webview.JsNormFunction;
import com.wellebex.winner.business.webview.WinnerHtmlActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runner for the lead: does the start as StartPathTest does and saves, under target/, the screen
 * the splash forwarded to (start-shot.png: the index head and its 分时 chart), its 日K, 周K and 月K
 * tabs, the landscape chart a tap on the chart opens, the detail screen a web page's
 * forwardStockDetail opens, and the K-line screen that screen's bottom menu (更多, K线) opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartShot {

    /**
     * Each shot waits on its own condition; a failed wait ends the test with that message, and the
     * later shots are not saved.
     */
    @Test
    public void saveStockDetailScreens() throws Exception {
        QuoteTradeServer server = StartPath.startServer();
        // The HTTP servers' stand-in, on the port the app's address settings name.
        HttpStandIn http = StartPath.startHttp();
        try {
            final StockDetailActivity detail = StartPath.openStartScreen(server).get();
            // openStartScreen checks only the head price, so the 分时 chart may still be empty; this
            // wait holds the first shot until fenshi_view draws more than 500 strong pixels.
            StartPath.await("no 分时 line", charted(detail, R.id.fenshi_view));
            StartPath.save(StartPath.draw(detail), "start-shot.png");

            MyTabView tabs = StartPath.find(detail.findViewById(R.id.stock_detail_view), MyTabView.class);
            // Index 0 stays empty so that names lines up with the tab index; tab 0 is never
            // clicked.
            String[] names = { "", "shot-day-k.png", "shot-week-k.png", "shot-month-k.png" };
            for (int tab = 1; tab <= 3; tab++) {
                final KlineView chart = StartPath.find(detail.findViewById(R.id.stock_detail_view), KlineView.class);
                // The packet held before the click is kept so the wait can tell the new tab's bars
                // from the last tab's; on the first pass the K-line view may not exist yet, and
                // before is null.
                final Object before = chart == null ? null : chart.getQuoteKlinePacket();
                tabs.GetTabView().get(tab).performClick();
                StartPath.await("no new bars on " + names[tab], new Callable<Boolean>() {
                    public Boolean call() {
                        KlineView k = StartPath.find(detail.findViewById(R.id.stock_detail_view), KlineView.class);
                        // Compared by identity: any new packet object counts as new bars, even one
                        // equal in content.
                        return k != null && k.getQuoteKlinePacket() != null && k.getQuoteKlinePacket() != before;
                    }
                });
                // A new packet does not yet mean drawn candles, so a second wait checks the
                // pixels.
                StartPath.await("no candles on " + names[tab], charted(detail, R.id.kline_view));
                StartPath.save(StartPath.draw(detail), names[tab]);
            }

            // A click on the main K-line view must start StockDetailLandscapeActivity; the
            // qualifiers switch to landscape before it is built, so draw lays it out at 1920x1080.
            StartPath.find(detail.findViewById(R.id.stock_detail_view), KlineViewMain.class).performClick();
            Intent landscape = shadowOf(detail).getNextStartedActivity();
            assertEquals(StockDetailLandscapeActivity.class.getName(), landscape.getComponent().getClassName());
            RuntimeEnvironment.setQualifiers("+land");
            Activity land = Robolectric.buildActivity(StockDetailLandscapeActivity.class, landscape).setup().get();
            StartPath.await("empty landscape chart", charted(land, R.id.kline_view));
            StartPath.save(StartPath.draw(land), "shot-landscape.png");

            // Back to portrait, so the shots after this are laid out at 1080x1920 again.
            RuntimeEnvironment.setQualifiers("+port");
            // the page calls its bridge (window.winner.hsJsFunction) as the app's web pages do
            BusinessApplication.init(RuntimeEnvironment.getApplication());
            // The page's URL plays no part: the interface registered as winner is taken from the
            // WebView's shadow and hsJsFunction is called with the JSON a page would pass, asking
            // for forwardStockDetail on stock 600000.
            Activity page = Robolectric.buildActivity(WinnerHtmlActivity.class, new Intent()
                    .putExtra("url", "http://127.0.0.1:9/h5.html")).setup().get();
            ((JsNormFunction) shadowOf((WebView) page.findViewById(com.wellebex.winner.business.R.id.web_view))
                    .getJavascriptInterface("winner")).hsJsFunction("{\"funType\":\"forward\",\"funName\":\"forwardStockDetail\","
                            + "\"provider\":{\"providerName\":\"tzyj\"},\"stockCode\":\"600000\",\"stockType\":4353}");
            // The web page's forward is read from its shadow and built into a second
            // StockDetailActivity.
            final Activity stock = Robolectric.buildActivity(StockDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            StartPath.await("no 分时 line for the page's stock", charted(stock, R.id.fenshi_view));
            StartPath.save(StartPath.draw(stock), "shot-web-stock-detail.png");

            // the stock's bottom menu: 更多, then K线
            stock.findViewById(R.id.bmenu_more).performClick();
            // 更多 shows a popup window; widget_menu_kline in its content view must start
            // KlineActivity when clicked.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.widget_menu_kline).performClick();
            Intent kline = shadowOf(stock).getNextStartedActivity();
            assertEquals(KlineActivity.class.getName(), kline.getComponent().getClassName());
            Activity k = Robolectric.buildActivity(KlineActivity.class, kline).setup().get();
            StartPath.await("no candles on the K-line screen", charted(k, R.id.kline_view));
            StartPath.save(StartPath.draw(k), "shot-kline-activity.png");
        } finally {
            server.stop();
            http.stop();
        }
    }

    /** Whether the chart view of that id under the activity's window, drawn, shows data. */
    static Callable<Boolean> charted(final Activity activity, final int chartId) {
        // Draws the whole window at the StartPath size before each check, because chartPixels
        // redraws only the view at its laid-out width and height; the view must exist, be shown,
        // have height and show over 500 strong pixels, which an empty chart does not reach.
        return new Callable<Boolean>() {
            public Boolean call() {
                StartPath.draw(activity);
                View chart = activity.findViewById(chartId);
                return chart != null && chart.isShown() && chart.getHeight() > 0 && StartPath.chartPixels(chart) > 500;
            }
        };
    }
}
