package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.event.R;
import com.bridelia.testing.LoopbackHttpServer;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.QuoteScreenFixture;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.model.Stock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The stock screen opens on the stock handed over under "stock_key" and titles itself with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class StockDetailActivityTest {

    private final QuoteScreenFixture fixture = new QuoteScreenFixture();

    @Before
    public void setUp() throws Exception {
        fixture.setUp();
    }

    @After
    public void tearDown() {
        fixture.tearDown();
    }

    @Test
    public void showsTheStockItWasOpenedFor() {
        Stock stock = new Stock(new CodeInfo("600570", 0x1101));
        stock.setStockName("恒生电子");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class)
                .putExtra("stock_key", stock);
        ActivityController<StockDetailActivity> controller = Robolectric.buildActivity(StockDetailActivity.class, intent);
        // the winner screens use a custom title bar, which needs a theme without an action bar
        controller.get().setTheme(android.R.style.Theme_Light);
        StockDetailActivity activity = controller.setup().get();
        assertEquals("恒生电子", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("600570", ((TextView) activity.findViewById(R.id.title_child)).getText().toString());
    }

    /** Idles the main looper until the list has an adapter or 10 s pass; returns its row count. */
    private static int rowsWhenLoaded(ListView list) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * The operation tab (OptionFragment) shows the main signal and lists the others; the news tab
     * brings in DetailOfStockFragment, which asks news for prefix_code and lists them.
     */
    @Test
    public void operationAndNewsTabsLoadTheirLists() throws Exception {
        LoopbackHttpServer server = new LoopbackHttpServer();
        try {
            // the application sets its service addresses from its config once the main looper runs
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BrideliaAppSingleValueModel.instance().getUrlForJpushValue = server.url();
            server.answer("operation.do", "{\"message\":{\"code\":0},\"indicesSignalList\":["
                    + "{\"signalCode\":\"MAIN\",\"entrustBs\":\"buy\",\"occurTime\":1765700000000,\"signalType\":\"INDEX\"},"
                    + "{\"signalCode\":\"MACD\",\"entrustBs\":\"sell\",\"occurTime\":1765700000000,\"signalType\":\"INDEX\"}]}");
            server.answer("advancedSearch.do", "{\"message\":{\"code\":0},\"currentPage\":1,\"newsList\":["
                    + "{\"time\":1765700000000,\"title\":\"n1\",\"id\":\"1\"},{\"time\":1765700000000,\"title\":\"n2\",\"id\":\"2\"}]}");
            Stock stock = new Stock(new CodeInfo("600570", 0x1101));
            stock.setStockName("恒生电子");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class)
                    .putExtra("stock_key", stock).putExtra("symbolPrefix", "sha");
            ActivityController<StockDetailActivity> controller = Robolectric.buildActivity(StockDetailActivity.class, intent);
            controller.get().setTheme(android.R.style.Theme_Light);
            StockDetailActivity activity = controller.setup().get();

            assertEquals(1, rowsWhenLoaded((ListView) activity.findViewById(R.id.lv_optListView)));
            assertEquals("买入", ((TextView) activity.findViewById(R.id.tv_singleType)).getText().toString());

            ((MyTabView) activity.findViewById(R.id.mytabview)).clickTabView(1);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, rowsWhenLoaded((ListView) activity.findViewById(R.id.lv_detail_of_stock)));
            String ask = server.awaitRequest("advancedSearch.do");
            assertTrue(ask, ask.contains("symbol=sha_600570") && ask.contains("type=stock"));
        } finally {
            server.close();
        }
    }
}
