/*
 * Logs in, resolves page 1-21-6 through TradeTestSession.openTrade and builds ListActivity from
 * that intent, then checks that its RecyclerView holds three items, the first captioned 银行转证券, and
 * that tapping that row starts a screen with activity_id 1-21-6-1.
 */
package com.wellebex.winner.trade.base.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class ListColumnItemFragmentTest {

    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    /** The bank transfer menu (1-21-6) opens the list screen, whose fragment lists the menu's three items; a tap forwards to the item. */
    @Test
    public void listsTheMenuItemsAndForwardsTheTappedOne() throws Exception {
        TradeTestSession.login();
        Intent in = TradeTestSession.openTrade("1-21-6", new Intent());
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        assertNotNull(list);
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView creates its row views only during layout; measuring with zero
        // (unspecified) specs and laying out over 1080x1920 px gives row 0 a view, without which
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView item = (TextView) list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("银行转证券", item.getText().toString());

        list.getChildAt(0).performClick();
        // The shadow records the intent of the next activity the screen started; null means the
        // tap started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the item forwarded nowhere", next);
        assertEquals("1-21-6-1", next.getStringExtra("activity_id"));
    }
}
