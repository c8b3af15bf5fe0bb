package com.bridelia.quota.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridelia.event.JSInterfacePlugin;
import com.bridelia.quota.core.BrideliaSocketChannelHandler;
import com.bridelia.quota.core.SocketManager;
import com.bridelia.quota.view.chart.ChartStyleManager;
import com.bridelia.quotaserver.QuoteStubServer;
import com.wellebex.winner.R;

import org.apache.cordova.CordovaInterface;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The landscape chart as the web page opens it: resources found by name, intraday first, K-line tabs switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class HorizontalChartActivityTest {
    private QuoteStubServer server;

    @Before
    public void setUp() throws Exception {
        // a fresh process: no connection left by earlier screens in this JVM
        closeConnection();
        server = new QuoteStubServer();
        SocketManager.host = "127.0.0.1";
        SocketManager.port = server.getPort();
    }

    @After
    public void tearDown() {
        // the stand-in echoes chart requests, which the chart cannot parse, so their handlers stay pending
        closeConnection();
        server.close();
    }

    private static void closeConnection() {
        SocketManager.isQuitApp = true;
        if (SocketManager.channel != null) {
            SocketManager.channel.close().awaitUninterruptibly(2000);
        }
        SocketManager.clientBootstrap = null;
        if (BrideliaSocketChannelHandler.mHttpMaps != null) {
            BrideliaSocketChannelHandler.mHttpMaps.clear();
        }
        SocketManager.needSendList.clear();
    }

    @Test
    public void pageOpensChartOnSymbolAsksReportAndDayTabShowsKLine() throws Exception {
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // the stock detail page loads the chart style before any chart is shown
        ChartStyleManager.getInstance().init(page.getAssets());
        JSInterfacePlugin plugin = new JSInterfacePlugin();
        plugin.initialize(new CordovaInterface() {
            public Activity getActivity() {
                return page;
            }
        });
        plugin.execute(JSInterfacePlugin.ACTION, new JSONArray().put("sz_000001"), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HorizontalChartActivity.class.getName(), intent.getComponent().getClassName());

        HorizontalChartActivity chart = Robolectric.buildActivity(HorizontalChartActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, chart.findViewById(R.id.mchart).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.kchart).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        QuoteStubServer.Packet report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            for (QuoteStubServer.Packet p : server.getReceived()) {
                if (p.type == 10067) {
                    report = p;
                }
            }
            Thread.sleep(50);
        }
        StringBuilder types = new StringBuilder();
        for (QuoteStubServer.Packet p : server.getReceived()) {
            types.append(p.type).append(' ');
        }
        assertTrue(types.toString(), report != null);
        assertEquals("sz_000001", new String(report.data, 0, 9, "UTF-8"));

        TextView day = (TextView) chart.findViewById(R.id.tv_kchart_day);
        day.performClick();
        assertEquals(View.VISIBLE, chart.findViewById(R.id.kchart).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.mchart).getVisibility());
        assertEquals(View.VISIBLE, chart.findViewById(R.id.tv_kchart_day_line).getVisibility());
        assertEquals(chart.getResources().getColor(R.color.kchart_button_line), day.getCurrentTextColor());
        assertEquals(View.GONE, chart.findViewById(R.id.tv_mchart_line).getVisibility());

        chart.findViewById(R.id.iv_symbol_close).performClick();
        assertTrue(chart.isFinishing());
    }
}
