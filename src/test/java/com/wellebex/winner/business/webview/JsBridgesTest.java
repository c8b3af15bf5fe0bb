package com.wellebex.winner.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.business.deprecatedwebview.WinnerWebView;
import com.wellebex.winner.business.other.AddSiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pages' JavaScript bridges: what a page's call makes the app do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class JsBridgesTest {

    @Before
    public void setUp() {
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
        BusinessApplication.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void winnerBridgeOpensTheStockThePageNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1:9/h5.html");
        WinnerHtmlActivity activity = Robolectric.buildActivity(WinnerHtmlActivity.class, intent).setup().get();
        JsNormFunction bridge = (JsNormFunction) shadowOf((WebView) activity.findViewById(R.id.web_view))
                .getJavascriptInterface("winner");
        bridge.hsJsFunction("{\"funType\":\"forward\",\"funName\":\"forwardStockDetail\","
                + "\"provider\":{\"providerName\":\"tzyj\"},\"stockCode\":\"600570\",\"stockType\":4353}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), started.getComponent().getClassName());
        Stock stock = (Stock) started.getSerializableExtra("stock_key");
        assertEquals("600570", stock.getCode());
        assertEquals(4353, stock.getCodeType());
    }

    @Test
    public void winnerBridgeSetsTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1:9/h5.html").putExtra("forbid_update_title_with_h5", true);
        WinnerHtmlActivity activity = Robolectric.buildActivity(WinnerHtmlActivity.class, intent).setup().get();
        ((JsNormFunction) shadowOf((WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("winner"))
                .hsJsFunction("{\"funType\":\"customApp\",\"funName\":\"setNavigationBar\","
                        + "\"provider\":{\"providerName\":\"tzyj\"},\"title\":\"资讯\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("资讯", activity.mHeaderView.getTitleView().getText().toString());
    }

    @Test
    public void interactBridgeForwardsToThePageId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WinnerWebView web = new WinnerWebView(activity);
        web.addJavascriptInterface(new JsFunction(activity), "interactObj");
        WebView inner = (WebView) web.findViewById(R.id.winner_webview);
        JsFunction bridge = (JsFunction) shadowOf(inner).getJavascriptInterface("interactObj");
        assertNotNull(bridge);
        bridge.forward("{\"type\":\"1\",\"pageId\":\"1-511\",\"param\":\"\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSiteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1-511", started.getStringExtra("activity_id"));
    }

    @Test
    public void interactBridgeIgnoresACallWithoutType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new JsFunction(activity).forward("{\"pageId\":\"1-511\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
