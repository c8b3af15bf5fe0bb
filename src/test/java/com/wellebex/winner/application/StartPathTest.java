package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.wellebex.armo.server.QuoteTradeServer;

import com.wellebex.common.config.PageConfig;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.Tool;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;
import com.wellebex.user.activity.login.UserLoginActivity;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: application from the manifest, splash, stand-in server, forward to page 1-6. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** After the quote init answer the splash opens the Shenzhen index on StockDetailActivity. */
    @Test
    public void splashForwardsToShenzhenIndexDetail() throws Exception {
        QuoteTradeServer server = StartPath.startServer();
        try {
            Intent next = StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), 30000);
            assertNotNull("splash forwarded nowhere", next);
            assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("1-6", next.getStringExtra("activity_id"));
            Stock stock = (Stock) next.getSerializableExtra("stock_key");
            assertEquals("深证成指", stock.getStockName());
            assertEquals(0x1200, stock.getCodeInfo().getCodeType());
            // the init answer was taken: its market CRC (the quote date) is kept for the next start
            assertEquals(Tool.getDateByCalendar(Calendar.getInstance()),
                    WinnerApplication.getInstance().getParamConfig().getConfig("quote_init_date"));
        } finally {
            server.stop();
        }
    }

    /**
     * The stand-in alone, as the licence server, refuses the connection authentication: the splash
     * forwards nowhere and says that the connection failed (start-refused.png).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void standInAloneRefusesTheLicence() throws Exception {
        QuoteTradeServer server = StartPath.startServer(false);
        try {
            assertNull(StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), 8000));
            StartPath.await("no refusal shown", new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("连接服务器失败，再次尝试连接？", shadowOf(dialog).getMessage().toString());
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            StartPath.save(picture, "start-refused.png");
        } finally {
            server.stop();
        }
    }

    /** Every module's page config is parsed at start, so ids of each module find their screen. */
    @Test
    public void modulePageConfigsAreParsedAtStart() {
        PageConfig pages = PageConfig.getIntance(RuntimeEnvironment.getApplication());
        assertEquals(StockDetailActivity.class, pages.findClassById("1-6"));
        assertEquals(HTLoginActivity.class, pages.findClassById("1-21-1"));
        assertEquals(UserLoginActivity.class, pages.findClassById("1-875"));
        assertNotNull(pages.findClassById("1-21-39"));
        assertNotNull(pages.findClassById("1-21-80"));
    }

    /** The splash may only leave once the quote init passed; a new connection starts over. */
    @Test
    public void startWaitsForQuoteInit() {
        WinnerApplication app = WinnerApplication.getInstance();
        app.resetCondition();
        assertFalse(app.initOver());
        app.passQuoteInit();
        assertTrue(app.initOver());
        app.resetCondition();
        assertFalse(app.initOver());
        app.passAllCondition();
        assertTrue(app.initOver());
    }

    /** The bundled configs load: stock app type keeps 1-6 open and the site points at loopback. */
    @Test
    public void bundledConfigsLoad() {
        WinnerApplication app = WinnerApplication.getInstance();
        assertEquals("stock", app.getRequirmentConfig().getAppType());
        assertFalse(app.getRequirmentConfig().needFilted("1-6"));
        assertTrue(app.getRequirmentConfig().hasThisRequirment("1-21-10"));
        assertTrue(app.getParamConfig().getConfig("site_cm").startsWith("127.0.0.1:"));
        assertEquals("买入", app.getTradeSysConfig().getItemName("1-21-4-1"));
    }
}
