/*
 * Calls the JavaScript interfaces that the app's web screens register, as a page would. Each
 * object is fetched from the Robolectric WebView shadow under the name it was registered with. The
 * server started once for the class answers the quote and code requests, so tests that end on the
 * stock detail screen poll with StartPath.await until the expected price shows. Before each test
 * the start path runs up to the splash's screen and BusinessApplication is initialised. Some tests
 * build JsFunction or the WinnerWebView classes directly, to check routing by page id and the
 * host-only allow list.
 */
package com.wellebex.winner.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import android.widget.TextView;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.application.StartPath;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.business.R;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.business.sxwebview.SxWinnerHtmlActivity;
import com.wellebex.winner.business.deprecatedwebview.WinnerWebView;
import com.wellebex.winner.business.other.AddSiteActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The pages' JavaScript bridges: what a page's call makes the app do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class JsBridgesTest {

    /** One stand-in for the class: the app's network layer keeps its connection across tests. */
    private static QuoteTradeServer server;

    /**
     * Started once for the whole class instead of per test, so every test's openStartScreen uses
     * the same server; AfterClass stops it only after the last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StartPath.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The start, up to the screen the splash opens, against the stand-in. */
    @Before
    public void setUp() throws Exception {
        StartPath.openStartScreen(server);
        // Runs after openStartScreen in every test, so each bridge is called only once both the
        // start path and the business module are set up.
        BusinessApplication.init(RuntimeEnvironment.getApplication());
    }

    /** A page's forwardStockDetail opens the detail screen, which shows the stand-in's quote. */
    @Test
    public void winnerBridgeOpensTheStockThePageNames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1:9/h5.html");
        WinnerHtmlActivity activity = Robolectric.buildActivity(WinnerHtmlActivity.class, intent).setup().get();
        // Fetching the interface from the shadow means the test calls the very object the activity
        // registered as "winner", not a new one.
        JsNormFunction bridge = (JsNormFunction) shadowOf((WebView) activity.findViewById(R.id.web_view))
                .getJavascriptInterface("winner");
        // A forward call naming forwardStockDetail for stock 600000; the next activity the screen
        // starts must be the detail screen, and it must show that stock's price.
        bridge.hsJsFunction("{\"funType\":\"forward\",\"funName\":\"forwardStockDetail\","
                + "\"provider\":{\"providerName\":\"tzyj\"},\"stockCode\":\"600000\",\"stockType\":4353}");
        assertDetailShows(shadowOf(activity).getNextStartedActivity(), "10.35");
    }

    /** egos.callquotation ("类型.代码") asks the code query (104/200) for the code and opens the detail screen of the code found. */
    @Test
    public void egosBridgeOpensTheStockTheCodeQueryFinds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewGeneralActivity.class)
                .putExtra("url", "http://127.0.0.1:9/h5.html");
        final WebViewGeneralActivity activity = Robolectric.buildActivity(WebViewGeneralActivity.class, intent).setup().get();
        ((HtmlObject) shadowOf((WebView) activity.findViewById(R.id.wv_general)).getJavascriptInterface("egos"))
                .callquotation("4609.000001");
        // A one-element array, because the anonymous Callable can capture only effectively final
        // locals, yet the Intent it finds must be read after the wait.
        final Intent[] next = new Intent[1];
        // The detail screen starts only after the code query's answer comes back, so the started
        // activity is polled for instead of read once.
        StartPath.await("the code query opened nothing", new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertDetailShows(next[0], "11.92");
    }

    /** Page 1-827 asks the quote time (0x902) first and loads the page with it once it comes. */
    @Test
    public void page1827LoadsAfterTheQuoteTime() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ForwardUtils starts whatever page id "1-827" maps to from host; that Intent is then
        // built as SxWinnerHtmlActivity.
        ForwardUtils.forward(host, "1-827", new Intent().putExtra("url", "http://127.0.0.1:9/h5.html"));
        Activity page = Robolectric.buildActivity(SxWinnerHtmlActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final WebView web = StartPath.find(page.getWindow().getDecorView(), WebView.class);
        StartPath.await("the page was not loaded with the quote time", new Callable<Boolean>() {
            public Boolean call() {
                String loaded = shadowOf(web).getLastLoadedUrl();
                // Only a URL with the content query appended ends the wait, so a load of the bare
                // URL made before the quote time arrives does not count.
                return loaded != null && loaded.startsWith("http://127.0.0.1:9/h5.html?content=");
            }
        });
    }

    /** Opens the detail screen from the forward and waits for the price the stand-in quotes. */
    private static void assertDetailShows(Intent forward, final String price) throws Exception {
        // Checked before building, so a forward to another screen fails here with a plain mismatch
        // instead of inside buildActivity.
        assertEquals(StockDetailActivity.class.getName(), forward.getComponent().getClassName());
        final StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, forward).setup().get();
        // Polled because the price comes from the server after the screen is set up; the text must
        // equal the given price exactly, for example "10.35".
        StartPath.await("the detail screen shows no " + price, new Callable<Boolean>() {
            public Boolean call() {
                return price.equals(((TextView) detail.findViewById(com.bridelia.event.R.id.TV_price_current)).getText().toString());
            }
        });
    }

    @Test
    public void winnerBridgeSetsTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1:9/h5.html").putExtra("forbid_update_title_with_h5", true);
        WinnerHtmlActivity activity = Robolectric.buildActivity(WinnerHtmlActivity.class, intent).setup().get();
        ((JsNormFunction) shadowOf((WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("winner"))
                .hsJsFunction("{\"funType\":\"customApp\",\"funName\":\"setNavigationBar\","
                        + "\"provider\":{\"providerName\":\"tzyj\"},\"title\":\"资讯\"}");
        // Runs any task the bridge posted to the main looper before the header text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("资讯", activity.mHeaderView.getTitleView().getText().toString());
    }

    @Test
    public void interactBridgeForwardsToThePageId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WinnerWebView web = new WinnerWebView(activity);
        // Added on the WinnerWebView but read from its inner WebView (winner_webview), so this
        // checks that the interface reaches that inner view.
        web.addJavascriptInterface(new JsFunction(activity), "interactObj");
        WebView inner = (WebView) web.findViewById(R.id.winner_webview);
        JsFunction bridge = (JsFunction) shadowOf(inner).getJavascriptInterface("interactObj");
        assertNotNull(bridge);
        // Type "1" with pageId "1-511" and an empty param must start AddSiteActivity with the page
        // id as activity_id.
        bridge.forward("{\"type\":\"1\",\"pageId\":\"1-511\",\"param\":\"\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSiteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1-511", started.getStringExtra("activity_id"));
    }

    @Test
    public void interactBridgeHandsTheParamsToThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The param is read as a query string: "site=测试站&port=8001" becomes the extras site and
        // port, each value as given.
        new JsFunction(activity).forward("{\"type\":\"1\",\"pageId\":\"1-511\",\"param\":\"site=测试站&port=8001\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSiteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1-511", started.getStringExtra("activity_id"));
        assertEquals("测试站", started.getStringExtra("site"));
        assertEquals("8001", started.getStringExtra("port"));
    }

    @Test
    public void interactBridgeIgnoresACallWithoutType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No activity starts when type is missing, even with a valid pageId.
        new JsFunction(activity).forward("{\"pageId\":\"1-511\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The allow list lets a request through by its host, not by an entry named in its path or query. */
    @Test
    public void allowListMatchesTheHostOnly() {
        com.wellebex.winner.business.webview.WinnerWebView web =
                new com.wellebex.winner.business.webview.WinnerWebView(RuntimeEnvironment.getApplication());
        // One allow-list entry. shouldInterceptRequest returns null to let the WebView load a
        // request itself and non-null to supply a response instead. So the subdomain of the entry
        // passes, and another host is caught even when its query names the entry.
        web.setWhites(new String[] {"allowed.example"});
        android.webkit.WebViewClient client = shadowOf((WebView) web).getWebViewClient();
        assertNull(client.shouldInterceptRequest(web, "https://m.allowed.example/quote.js"));
        assertNotNull(client.shouldInterceptRequest(web, "https://other.example/quote.js?from=allowed.example"));
    }
}
