/*
 * Robolectric tests that open each web screen, and the add-site screen, the way the program
 * reaches them, mostly through ForwardUtils with a page id. The forward helper starts a plain host
 * activity and forwards from it. It then checks that the next started intent names the expected
 * class and builds that class from the same intent, so each test covers both the routing and the
 * screen. Assertions read the WebView shadow for the last loaded URL or data and for the
 * registered JavaScript interfaces. Two tests also draw the window with native graphics.
 */
package com.wellebex.winner.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.business.other.AddSiteActivity;
import com.wellebex.winner.business.sxwebview.SxJsFunction;
import com.wellebex.winner.business.sxwebview.SxWinnerHtmlActivity;
import com.wellebex.winner.business.sxwebview.SxWinnerHtmlHeadView;
import com.wellebex.winner.business.webview.JsNormFunction;
import com.wellebex.winner.business.webview.WebViewGeneralActivity;
import com.wellebex.winner.business.webview.WinnerHtmlActivity;
import com.wellebex.winner.business.xsdwebview.KeFuHybridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The web screens and the site screen, each opened the way the program reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class WebScreensTest {

    @Before
    public void setUp() {
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
        // This call comes after the configuration check, so the configuration is always loaded by
        // the time it runs.
        BusinessApplication.init(RuntimeEnvironment.getApplication());
    }

    /** Forwards by page id through page_config.xml and starts the screen the forward names. */
    private static <T extends Activity> T forward(String pageId, Intent extras, Class<T> expected) {
        // A bare Activity serves as the caller, and its shadow records the intent that
        // ForwardUtils starts instead of launching it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A null extras argument becomes an empty Intent, so ForwardUtils is never passed null.
        ForwardUtils.forward(from, pageId, extras == null ? new Intent() : extras);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + pageId, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The target is built from the exact intent the forward produced, so extras such as url
        // and title_name reach it just as the program would pass them.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void winnerHtmlLoadsItsUrlWithTheWinnerBridge() {
        WinnerHtmlActivity activity = forward("1-826",
                new Intent().putExtra("url", "http://127.0.0.1:9/h5.html").putExtra("title_name", "微企"),
                WinnerHtmlActivity.class);
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:9/h5.html", shadowOf(web).getLastLoadedUrl());
        // The page bridge is registered under the JavaScript name "winner" and must be a
        // JsNormFunction.
        assertTrue(shadowOf(web).getJavascriptInterface("winner") instanceof JsNormFunction);
        assertEquals("微企", activity.getCustomeTitle().toString());
    }

    @Test
    public void sxWinnerHtmlShowsItsTitleInItsOwnHead() {
        SxWinnerHtmlActivity activity = forward("1-827",
                new Intent().putExtra("url", "http://127.0.0.1:9/sx.html").putExtra("title_name", "理财"),
                SxWinnerHtmlActivity.class);
        // This screen shows its title in its own SxWinnerHtmlHeadView and registers its bridge as
        // "action" rather than "winner".
        SxWinnerHtmlHeadView head = (SxWinnerHtmlHeadView) activity.findViewById(R.id.winner_html_title);
        assertEquals("理财", head.getTitleTv().getText().toString());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web_view))
                .getJavascriptInterface("action") instanceof SxJsFunction);
    }

    /** Add site's fields are inputs that say what they take; typed in, its 保存 button stores the site. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void addSiteSavesTheSiteAsTheCurrentOne() throws Exception {
        AddSiteActivity activity = forward("1-511", null, AddSiteActivity.class);
        // The field ids and the typed strings are paired by index: name, IP, TCP port and SSL
        // port.
        int[] fields = {R.id.site_name, R.id.site_ip, R.id.site_tcp, R.id.site_ssl};
        String[] typed = {"测试站", "127.0.0.1", "8001", "8002"};
        for (int i = 0; i < fields.length; i++) {
            android.widget.EditText field = (android.widget.EditText) activity.findViewById(fields[i]);
            // Each field must carry a non-empty hint before any text is typed into it.
            assertTrue(field.getHint().length() > 0);
            field.setText(typed[i]);
        }
        // The decor view is measured and laid out at exactly 1080 by 1920 pixels. That matches the
        // 360dp by 640dp xxhdpi qualifiers, which at 3x give 1080 and 1920, so the layout fills
        // the whole bitmap it is drawn into.
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        // The drawing happens before the click, so the picture shows the filled-in form.
        decor.draw(new android.graphics.Canvas(picture));
        com.wellebex.winner.application.StartPath.save(picture, "h28-add-site.png");
        TextView save = (TextView) activity.findViewById(R.id.save);
        // The save button must be shown, must have a real height after the layout pass above, and
        // must be labelled 保存.
        assertTrue(save.isShown() && save.getHeight() > 0 && "保存".equals(save.getText().toString()));
        save.performClick();
        assertEquals("127.0.0.1:5001:8001:5002:8002:测试站",
                com.wellebex.winner.application.base.WinnerApplication.getInstance().getRuntimeConfig().getConfig("site_current"));
        // A successful save empties the form, which is shown here through the IP field.
        assertEquals("", ((TextView) activity.findViewById(R.id.site_ip)).getText().toString());
    }

    @Test
    public void addSiteKeepsAnIncompleteSite() {
        AddSiteActivity activity = Robolectric.buildActivity(AddSiteActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.site_name)).setText("测试站");
        ((TextView) activity.findViewById(R.id.site_ip)).setText("127.0.0.1");
        activity.findViewById(R.id.save).performClick();
        // With the ports missing the form is not cleared and the typed IP is still there, unlike
        // the complete save above, which empties it.
        assertEquals("127.0.0.1", ((TextView) activity.findViewById(R.id.site_ip)).getText().toString());
    }

    @Test
    public void browserHtmlLoadsTheKeyUrl() {
        HtmlActivity activity = forward("1-90",
                new Intent().putExtra("key_url", "http://127.0.0.1:9/open.html"), HtmlActivity.class);
        // In this screen the WebView sits inside the help_contents view under the id
        // winner_webview, and both ids come from the com.bridelia.event R class.
        WebView web = (WebView) activity.findViewById(com.bridelia.event.R.id.help_contents)
                .findViewById(com.bridelia.event.R.id.winner_webview);
        assertEquals("http://127.0.0.1:9/open.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deprecatedHtmlShowsTextAsAPageWithItsBridge() {
        // The url extra carries plain text, not an address. The screen turns each newline into
        // <br/> and loads the result as data with a base URL, which is why the check reads the
        // last loadDataWithBaseURL call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.wellebex.winner.business.deprecatedwebview.HtmlActivity.class)
                .putExtra("url", "第一行\n第二行").putExtra("activity_title_key", "公告");
        Activity activity = Robolectric.buildActivity(
                com.wellebex.winner.business.deprecatedwebview.HtmlActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.help_contents);
        assertEquals("第一行<br/>第二行", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // The activity itself is the bridge registered as myObject, so the check compares identity
        // rather than type.
        assertTrue(shadowOf(web).getJavascriptInterface("myObject") == activity);
    }

    @Test
    public void keFuLoadsTheOnlineServiceUrl() {
        // online_service_url must be set before setup, because setup is when the screen loads its
        // URL.
        HsConfiguration.getInstance().getParamConfig().setConfig("online_service_url", "http://127.0.0.1:9/kefu.html");
        KeFuHybridActivity activity = Robolectric.buildActivity(KeFuHybridActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:9/kefu.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("Android"));
    }

    /** A rich-text page whose server does not answer shows the project's error page in its place. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void failedPageShowsTheErrorPage() throws Exception {
        WinnerHtmlActivity activity = forward("1-826",
                new Intent().putExtra("url", "richtext://7").putExtra("title_name", "资讯"), WinnerHtmlActivity.class);
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        // The error page arrives asynchronously. The loop therefore idles the main looper every 50
        // ms until the last loaded URL becomes WEB_ERROR_URL or 10 seconds pass, and the assertion
        // below turns a timeout into a mismatch.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && !WebViewGeneralActivity.WEB_ERROR_URL.equals(shadowOf(web).getLastLoadedUrl());) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(WebViewGeneralActivity.WEB_ERROR_URL, shadowOf(web).getLastLoadedUrl());
        // The page content read through OrdinaryTradeTest.page must contain 页面加载失败.
        assertTrue(com.wellebex.winner.trade.OrdinaryTradeTest.page(web).contains("页面加载失败"));
        com.wellebex.winner.trade.OrdinaryTradeTest.shotWithPages(activity.getWindow().getDecorView(), "web-error-page");
    }
}
