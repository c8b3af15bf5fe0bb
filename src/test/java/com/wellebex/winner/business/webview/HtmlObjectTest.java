/*
 * Drives an HtmlObject directly, with a CallBack that records each call it gets as a string in one
 * list, so a test can check the exact order and arguments the bridge passed on. A well-formed
 * quote jump and a numeric height must each reach the callback. A height with units, a null jump
 * and a jump with no dot must reach it not at all.
 */
package com.wellebex.winner.business.webview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.wellebex.winner.business.xsdwebview.CallBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page's "egos" bridge: quote jumps as "type.code", page heights as numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class HtmlObjectTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test;
     * the checks for size 0 depend on that.
     */
    private final List<String> calls = new ArrayList<>();

    private final HtmlObject bridge = new HtmlObject(new CallBack() {
        @Override
        public void OnHeightChange(int height) {
            calls.add("height " + height);
        }

        @Override
        public void forwardByCode(String code, String name) {
            calls.add("forward " + code + " " + name);
        }
    });

    @Test
    public void forwardsQuoteJumpsAndHeights() {
        bridge.callquotation("1.600570");
        bridge.returnHeight("480");
        // "1.600570" is split at the dot: the part after it goes to forwardByCode as code, and the
        // part before it goes as name.
        assertEquals("[forward 600570 1, height 480]", calls.toString());
        assertEquals("egos", bridge.toString());
    }

    @Test
    public void ignoresAHeightThatIsNoNumber() {
        bridge.returnHeight("480px");
        bridge.callquotation(null);
        assertEquals(0, calls.size());
    }

    @Test
    public void ignoresAQuoteJumpWithoutAType() {
        bridge.callquotation("600570");
        assertEquals(0, calls.size());
    }
}
