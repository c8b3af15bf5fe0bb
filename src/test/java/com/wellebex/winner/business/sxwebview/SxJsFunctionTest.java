/*
 * Robolectric tests of SxJsFunction, the JavaScript interface that SxWinnerHtmlActivity registers
 * under the name action. setUp builds the activity for a local page url and takes the bridge from
 * the WebView shadow. Each test then passes a JSON command to forward and checks the started
 * intent, the head view's title, or whether the screen is finishing. In these tests the type field
 * selects the command: 7 opens a PDF, 5 sets the title, 10 names a channel and 14 closes the
 * screen.
 */
package com.wellebex.winner.business.sxwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.pdf.PDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "action" bridge of the titled web screen: the screen's dispatcher first, the bridge's own actions after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class SxJsFunctionTest {

    private SxWinnerHtmlActivity activity;
    private SxJsFunction bridge;

    @Before
    public void setUp() {
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SxWinnerHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1:9/page.html");
        activity = Robolectric.buildActivity(SxWinnerHtmlActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        // This is the very object the WebView holds, so calls on it act on this activity.
        bridge = (SxJsFunction) shadowOf(web).getJavascriptInterface("action");
    }

    @Test
    public void opensAPdfThePageAsksFor() {
        // Type 7 starts PDFViewActivity and passes url and title on as extras with the same names.
        bridge.forward("{\"type\":\"7\",\"url\":\"http://127.0.0.1:9/a.pdf\",\"title\":\"年报\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/a.pdf", started.getStringExtra("url"));
        assertEquals("年报", started.getStringExtra("title"));
        // Opening the PDF leaves this screen open.
        assertFalse(activity.isFinishing());
    }

    /** A title button with only a callback (no image, no text) is skipped; the rest of the title is set. */
    @Test
    public void titleButtonWithNeitherImageNorTextIsSkipped() {
        // The only right button has nothing but a callback, so it is dropped, while the title text
        // 资讯 still reaches the head view.
        bridge.forward("{\"type\":\"5\",\"rightBtns\":[{\"callback\":\"onShare\"}],\"title\":{\"text\":\"资讯\"}}");
        SxWinnerHtmlHeadView head = (SxWinnerHtmlHeadView) activity.findViewById(R.id.winner_html_title);
        assertEquals("资讯", head.getTitleTv().getText().toString());
    }

    /** The youpin channel asked with a page that names no type is not taken, and the screen stays. */
    @Test
    public void youpinPageWithoutTypeIsNotTaken() {
        // The page object has a url but no type, so the request is refused without closing the
        // screen.
        bridge.forward("{\"type\":\"10\",\"channel\":\"youpin\",\"page\":{\"url\":\"http://127.0.0.1:9/up.html\"}}");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesTheScreenOnRequest() {
        // Type 14 needs no other fields and finishes the activity.
        bridge.forward("{\"type\":\"14\"}");
        assertTrue(activity.isFinishing());
    }
}
