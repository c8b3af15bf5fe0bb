/*
 * Starts a quote socket server on the port the app's SocketManager uses, plus a trade server, and
 * runs the app's start path to its main web page. It then fires the page's chart call through the
 * Cordova native bridge, invoked by reflection. The chart activity that call starts is built and
 * polled until its intraday view holds data. It is then switched to the day chart and polled until
 * enough candles arrive. Private chart fields are read by reflection, and both servers are closed
 * in a finally block whatever the outcome.
 */
package com.bridelia.quota.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bridelia.event.MainActivity;
import com.bridelia.quota.core.SocketManager;
import com.bridelia.quota.view.chart.MChartView;
import com.bridelia.quotaserver.QuoteStubServer;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.application.StartPath;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Scanner;

/** The event page's 横屏K线 call opens the landscape chart, which draws the quote stand-in's intraday data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w640dp-h360dp-xxhdpi")
public class HorizontalChartActivityTest {

    @Test
    public void eventPageCallOpensTheChartThatDrawsTheStandInsIntradayData() throws Exception {
        // the stand-in where bridelia_server.xml's quotaServer points the app's quote socket
        assertEquals("127.0.0.1", SocketManager.host);
        // Listens on the app's configured quote port, so the app's socket finds it without any
        // setting changed.
        QuoteStubServer quotes = new QuoteStubServer(SocketManager.port);
        QuoteTradeServer server = StartPath.startServer();
        try {
            // the main page the start leaves beneath its first screen
            StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), StartPath.FORWARD_BOUND_MS);
            MainActivity page = WinnerApplication.getInstance().getMainActivity();
            // The main page's WebView must have loaded START_URL, the page whose asset is read
            // next.
            assertEquals(MainActivity.START_URL, shadowOf(page.mWebview).getLastLoadedUrl());
            InputStream in = page.getAssets().open("www/index.html");
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            // Confirms the shipped page really makes this call, so the reflective exec below
            // matches what its button runs.
            assertTrue(html.contains("call('callFromJs', ['sz_000001'])"));
            // what the page's 横屏K线 button runs: cordova.exec over the native bridge
            Object bridge = shadowOf(page.mWebview).getJavascriptInterface("_cordovaNative");
            Method exec = bridge.getClass().getMethod("exec", int.class, String.class, String.class, String.class, String.class);
            // The arguments are the callback id 0, the plugin, its action, a callback id string
            // and the JSON argument array, matching the five-argument exec signature looked up
            // above.
            exec.invoke(bridge, 0, "JSInterfacePlugin", "callFromJs", "JSInterfacePlugin1", "[\"sz_000001\"]");
            // The plugin starts the activity on the main thread, so one idle lets it run before
            // the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HorizontalChartActivity.class.getName(), intent.getComponent().getClassName());

            HorizontalChartActivity chart = Robolectric.buildActivity(HorizontalChartActivity.class, intent).setup().get();
            MChartView intraday = (MChartView) chart.findViewById(R.id.mchart);
            // dataList is declared on MChartView's superclass, so getDeclaredField on MChartView
            // itself would throw NoSuchFieldException.
            Field data = intraday.getClass().getSuperclass().getDeclaredField("dataList");
            data.setAccessible(true);
            // the app's first connection was refused before the stand-in listened; it reconnects within 3 s
            for (int i = 0; i < 300 && data.get(intraday) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("no intraday data drawn", data.get(intraday) != null && !((List<?>) data.get(intraday)).isEmpty());
            com.bridelia.deal.BrideliaDealScreensTest.save(chart, "bridelia-landscape-chart.png");
            // 日K: the stand-in's day bars, come before the chart was first drawn, are drawn as candles
            chart.findViewById(R.id.tv_kchart_day).performClick();
            com.bridelia.quota.view.chart.KChartView day = (com.bridelia.quota.view.chart.KChartView) chart.findViewById(R.id.kchart);
            // Reading day through the same Field works because KChartView also extends the class
            // that declares dataList. The loop waits up to 100 rounds, about 5 s, for at least 100
            // bars.
            for (int i = 0; i < 100 && (data.get(day) == null || ((List<?>) data.get(day)).size() < 100); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            com.bridelia.deal.BrideliaDealScreensTest.save(chart, "bridelia-landscape-day.png");
            Field end = day.getClass().getDeclaredField("endPos");
            end.setAccessible(true);
            // endPos must be the last index, so the chart opens on the newest bar; for 120 bars it
            // is 119.
            assertEquals(((List<?>) data.get(day)).size() - 1, end.get(day));
            // the code table the trade library asked at the start came on the same connection
            assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(
                    com.bridelia.quota.delegate.HttpCodeTableSocketDelegate.FILE_PATH).toPath()), "UTF-8").contains("600000,浦发银行"));
        } finally {
            // Both servers close even when an assertion fails, freeing the fixed quote port for
            // later tests.
            quotes.close();
            server.stop();
        }
    }
}
