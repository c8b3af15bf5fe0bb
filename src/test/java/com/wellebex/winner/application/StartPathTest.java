/*
 * Drives the app's start inside Robolectric against a local QuoteTradeServer and checks where it
 * ends up: the forward to the detail screen and what the init answer leaves in the param config, a
 * site saved on AddSiteActivity becoming the next start's site_current, and the refusal dialog
 * when authentication fails. The last three tests start no server and only read what the
 * manifest's application loads: page configs, init conditions, requirement, param and trade
 * configs. The start tests go through StartPath, and each stops its server in a finally block so
 * the port is let go even when an assertion fails.
 */
package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.server.QuoteTradeServer;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.PageConfig;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.business.other.AddSiteActivity;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.Tool;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;
import com.wellebex.user.activity.login.UserLoginActivity;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: application from the manifest, splash, stand-in server, forward to page 1-6. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** After the quote init answer the splash opens the Shenzhen index on StockDetailActivity. */
    @Test
    public void splashForwardsToShenzhenIndexDetail() throws Exception {
        // With no argument startServer gives the Licensed server, whose authenticate answer
        // carries a random markid, so the connection gets past authentication.
        QuoteTradeServer server = StartPath.startServer();
        try {
            // The address repeats the port, giving site_current the form ip:port:port; a null
            // intent after FORWARD_BOUND_MS means the splash never forwarded.
            Intent next = StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), StartPath.FORWARD_BOUND_MS);
            assertNotNull("splash forwarded nowhere", next);
            assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
            // The page id must be 1-6, the id that PageConfig maps to StockDetailActivity in
            // modulePageConfigsAreParsedAtStart.
            assertEquals("1-6", next.getStringExtra("activity_id"));
            // The forwarded Stock travels as a Serializable under stock_key; both its name and its
            // code type are checked, so a wrong stock with the right name still fails.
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
     * A site added on its screen (page 1-511), after its message for the empty TCP port, is the one
     * the next start connects to (shot-add-site.png).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void siteAddedOnItsScreenIsTheOneTheNextStartConnectsTo() throws Exception {
        // The Licensed server is needed because the second start in this test must get past
        // authentication to forward.
        QuoteTradeServer server = StartPath.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // what CommonApplication.init sets up behind its sign check, as StartPath.openStartScreen does
            HsConfiguration.getInstance().initConfiguration(app);
            BusinessApplication.init(app);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // With both inits done, a plain Activity can be the origin of ForwardUtils.forward,
            // and the intent it starts is read from that activity's shadow.
            ForwardUtils.forward(from, "1-511");
            Intent next = shadowOf(from).getNextStartedActivity();
            assertEquals(AddSiteActivity.class.getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(AddSiteActivity.class, next).setup().get();
            // The same port goes into the SSL field now and into the TCP field later, so the saved
            // site names the running server for both.
            String port = String.valueOf(server.getPort());
            ((TextView) screen.findViewById(com.wellebex.winner.business.R.id.site_name)).setText("本机B");
            ((TextView) screen.findViewById(com.wellebex.winner.business.R.id.site_ip)).setText("127.0.0.1");
            ((TextView) screen.findViewById(com.wellebex.winner.business.R.id.site_ssl)).setText(port);
            // The count is taken before the first save, so the next assertion proves that this
            // click showed exactly one toast rather than reading one left by an earlier step.
            int toasts = ShadowToast.shownToastCount();
            screen.findViewById(com.wellebex.winner.business.R.id.save).performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("TCP端口号不能为空", ShadowToast.getTextOfLatestToast());
            ((TextView) screen.findViewById(com.wellebex.winner.business.R.id.site_tcp)).setText(port);
            // The shot is taken with all four fields filled, before the successful save;
            // GraphicsMode NATIVE makes the draw produce real pixels.
            StartPath.save(StartPath.draw(screen), "shot-add-site.png");
            screen.findViewById(com.wellebex.winner.business.R.id.save).performClick();
            assertEquals("添加新站点成功", ShadowToast.getTextOfLatestToast());

            // A null address leaves site_current as the save left it, so this start can reach the
            // server only through the added site.
            Intent start = StartPath.startSplash(null, StartPath.FORWARD_BOUND_MS);
            assertNotNull("the start forwarded nowhere", start);
            assertEquals(StockDetailActivity.class.getName(), start.getComponent().getClassName());
            assertEquals("127.0.0.1:5001:" + port + ":5002:" + port + ":本机B",
                    WinnerApplication.getInstance().getRuntimeConfig().getConfig("site_current"));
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
        // startServer(false) builds a plain QuoteTradeServer without the Licensed override of
        // authenticate, so the connection authentication is refused.
        QuoteTradeServer server = StartPath.startServer(false);
        try {
            // No forward is expected, so the bound is 8000 ms rather than FORWARD_BOUND_MS, and
            // startSplash must return null once it is spent.
            assertNull(StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), 8000));
            // The dialog may appear after the forward wait ends, so the main looper is turned
            // until one exists.
            StartPath.await("no refusal shown", new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("连接服务器失败，再次尝试连接？", shadowOf(dialog).getMessage().toString());
            View window = dialog.getWindow().getDecorView();
            // A dialog window has no fixed size, so it is measured AT_MOST 1080x1920 and laid out
            // at its measured size; the bitmap of that size then holds just the dialog.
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
        // These two ids are only checked to resolve to some class, not to a particular one.
        assertNotNull(pages.findClassById("1-21-39"));
        assertNotNull(pages.findClassById("1-21-80"));
    }

    /** The splash may only leave once the quote init passed; a new connection starts over. */
    @Test
    public void startWaitsForQuoteInit() {
        WinnerApplication app = WinnerApplication.getInstance();
        // Starting from a reset, passQuoteInit alone must make initOver true, and a second reset
        // must make it false again.
        app.resetCondition();
        assertFalse(app.initOver());
        app.passQuoteInit();
        assertTrue(app.initOver());
        app.resetCondition();
        assertFalse(app.initOver());
        // passAllCondition must also reach initOver from the reset state.
        app.passAllCondition();
        assertTrue(app.initOver());
    }

    /** The bundled configs load: stock app type keeps 1-6 open and the site points at loopback. */
    @Test
    public void bundledConfigsLoad() {
        WinnerApplication app = WinnerApplication.getInstance();
        assertEquals("stock", app.getRequirmentConfig().getAppType());
        // The start forwards to 1-6, so the requirement config must not filter that page.
        assertFalse(app.getRequirmentConfig().needFilted("1-6"));
        assertTrue(app.getRequirmentConfig().hasThisRequirment("1-21-10"));
        // site_cm must start with the loopback host that the test servers bind.
        assertTrue(app.getParamConfig().getConfig("site_cm").startsWith("127.0.0.1:"));
        assertEquals("买入", app.getTradeSysConfig().getItemName("1-21-4-1"));
    }
}
