/*
 * Tests PageBaseActivity's lifecycle order. The content is built into the frame first and
 * onInitPage runs after it. The page is tracked as the page manager's current activity. finish
 * triggers pageOut, and destroying the activity clears it from the page manager.
 */
package com.wellebex.gmubase.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.gmubase.manager.HybridCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class PageBaseActivityTest {

    /**
     * Page records each hook call in order, so the test can check both which hooks ran and their
     * sequence.
     */
    public static class Page extends PageBaseActivity {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void onSetContentView(Context context, ViewGroup parent) {
            calls.add("content");
            TextView text = new TextView(context);
            text.setText("page");
            parent.addView(text);
        }

        @Override
        protected void onInitPage() {
            // Recording the child count shows that onSetContentView had already added its view
            // before onInitPage ran.
            calls.add("init:" + getContent().getChildCount());
        }

        @Override
        public void pageOut() {
            calls.add("out");
        }
    }

    @Test
    public void pageIsBuiltIntoItsFrameAndTrackedAsCurrent() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        assertEquals("content", page.calls.get(0));
        // Seeing "init:1" right after "content" shows the order: content first, then init with one
        // child in the frame.
        assertEquals("init:1", page.calls.get(1));
        // The page view and the base layout must be the same object.
        assertSame(page.getBaseLayout(), page.getPageView());
        // After setup, the page manager holds this page as its current activity.
        assertSame(page, HybridCore.getInstance().getPageManager().getCurrentActivity());
        page.finish();
        // finish alone must be enough to trigger pageOut.
        assertTrue(page.calls.contains("out"));
        controller.pause().stop().destroy();
        // After the page is destroyed, the page manager no longer reports it as current.
        assertEquals(null, HybridCore.getInstance().getPageManager().getCurrentActivity());
    }
}
